/*
 * Loads live radio stations and DJ entries with GetRadioBean, flattens them into the shared static
 * list of RadioBeanList rows, and shows them in a ListView. All screen changes go through the
 * Handler, whose message codes chain together: each fetch rebuilds the list in InitData and then
 * posts the code that decides whether to build a new adapter, refresh rows in place, or run the
 * programme-schedule step. A self-rescheduling timer loop recomputes each station's current
 * programme from its start and end times every five minutes and rewrites the visible rows. A click
 * on a live row plays it either on this phone through MyPlayer or on the selected device through
 * ZhiBoPlay, then posts a delayed refetch. A click on a DJ row opens the details activity.
 */
package com.dravovel.scyt.main1.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hzlh.cloudbox.deviceinfo.DeviceControlImpl;
import com.dravovel.scyt.R;
import com.dravovel.scyt.common.CFragment;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.dialog.FlowRemindDialog;
import com.dravovel.scyt.dj.DJDetailsActivity;
import com.dravovel.scyt.dj.bean.DJBean;
import com.dravovel.scyt.mode.DeviceDisplay;
import com.dravovel.scyt.mode.ZhiBo;
import com.dravovel.scyt.myplayer.MyPlayer;
import com.dravovel.scyt.playpage.PlayBillMode;
import com.dravovel.scyt.service.FrameService;
import com.dravovel.scyt.service.PlayRuntimeVariable;
import com.dravovel.scyt.user_action.UploadUserAction;
import com.dravovel.scyt.util.DeviceState;
import com.dravovel.scyt.util.DeviceUtil;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.GoToPlayPageUtil;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.scyt.util.StringUtils;
import com.dravovel.scyt.util.DialogShow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 广播首页
 */
public class Tab2Fragment extends CFragment implements View.OnClickListener {
	/**
	 * Shown once data has loaded; load_fail_lly takes its place on failure and retries when
	 * tapped.
	 */
	private ListView list_view;
	private LinearLayout load_fail_lly; // 加载失败布局

	private Activity activity;
	/**
	 * Static, so every instance shares it. InitData clears and rebuilds it on each successful
	 * fetch, with live rows (type "0") first and DJ rows (type "1") after them. The adapter is
	 * built on this same list, so notifyDataSetChanged shows the rebuilt contents without a new
	 * adapter.
	 */
	public static List<RadioBeanList> list = new ArrayList<RadioBeanList>();
	private RadioListViewAdapter adapter;
	private RadioBean radioBean; // 广播列表所有数据
	/**
	 * Set in onCreateView and cleared by showData, so the first fetch runs once per created view,
	 * whichever of onResume or setUserVisibleHint comes first.
	 */
	private boolean isInit;
	/**
	 * Rebuilt on each live click; the flow-remind dialog listener reads this field when confirmed,
	 * so it uses the station built most recently.
	 */
	private ZhiBo zhibo = new ZhiBo();
	/**
	 * Records which adapter callback fired: true for onclik, false for onclik_E. startAnimation
	 * opens the play page only when it is true.
	 */
	private boolean isTrue = false;
	@Override
	public void onAttach(Activity activity) {
		// Kept so the Handler can build the adapter with this Activity.
		this.activity = activity;
		super.onAttach(activity);
	}

	private static final int INIT_OK = 1000; // 数据绑定完毕
	private static final int LOAD_FAIL = 1001; // 加载失败
	private static final int UPDATE_UI = 1002; // 刷新ui信息
	private static final int HANDLER_PLAY_BILL = 1003;  // 广播节目单更新
	private static final int HANDLER_PLAY_BILL_TIMER = 1004;  // 广播节目单更新,300秒一次
	private static final int INIT_OKK = 1005; // 播放后刷新列表

	private static final int RERESH_A = 1006; // 重新获取数据后刷新列表
	
	private static final int RERESH_B = 1007; // 播放后重新获取数据
	
	
	/**
	 * Message chains: INIT_OK follows the first load or a retry and builds a new adapter. RERESH_B
	 * calls sendDataReqss, which ends in RERESH_A. INIT_OKK calls sendDataReqs, which ends in
	 * HANDLER_PLAY_BILL. HANDLER_PLAY_BILL and HANDLER_PLAY_BILL_TIMER post each other to form the
	 * five-minute loop.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// After the refetch that follows a play, the whole adapter is notified and the live
			// rows on screen are then rewritten directly through their view holders.
			case RERESH_A:
				if(adapter != null){
					adapter.notifyDataSetChanged();
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							if (list.get(i).getType().equals("0")) {
								updateListViewItem(i);
							}
						}
					}
				}
                
				break;
			case RERESH_B:
					sendDataReqss();
				break;
			// A fresh adapter is made on each INIT_OK; both click callbacks go to DealClik,
			// differing only in the isTrue flag.
			case INIT_OK: {
				load_fail_lly.setVisibility(View.GONE);
				list_view.setVisibility(View.VISIBLE);
				adapter = new RadioListViewAdapter(activity, list);
				adapter.setRadioListListener(new RadioListViewAdapter.RadioListListener() {

					@Override
					public void onclik(int position) {
						DealClik(position, true);
					}
					
					@Override
					public void onclik_E(int position) {
						DealClik(position,false);
					}
				});
				list_view.setAdapter(adapter);
				adapter.notifyDataSetChanged();

			}
				break;
			case LOAD_FAIL:
				load_fail_lly.setVisibility(View.VISIBLE);
				list_view.setVisibility(View.GONE);
				break;
			case UPDATE_UI:
				if (adapter != null) {
					adapter.notifyDataSetChanged(); // 刷新ui信息
				}
				break;
			// Recomputes now_program for every live row. Whether or not anything changed, the
			// adapter and visible live rows are refreshed and the timer is re-armed.
			case HANDLER_PLAY_BILL: {   // 广播节目更新
				if(updateBill()){  // 判断节目单是否有更新
					MyLog.i("server_port", "节目单更新");		
				}else{
					MyLog.i("server_port", "节目单暂无更新");
				}
				if (adapter != null) {  // 刷新正在播放与收听热度
					adapter.notifyDataSetChanged(); // 刷新ui信息
						                    
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							if (list.get(i).getType().equals("0")) {
								updateListViewItem(i);
							}
						}
					}

				}	
				
				// Re-arming here keeps the loop going, because each pass schedules the next one.
				handler.sendEmptyMessage(HANDLER_PLAY_BILL_TIMER);
			}
			break;
			case HANDLER_PLAY_BILL_TIMER:    //  设置定时任务
				// 1000 * 60 * 5 = 300000 ms, i.e. five minutes. onDestroyView removes both codes,
				// which ends the loop.
				handler.sendEmptyMessageDelayed(HANDLER_PLAY_BILL, 1000 * 60 * 5);
				
				break;
			// Refetches through sendDataReqs, whose success path lands in HANDLER_PLAY_BILL and so
			// also re-arms the timer.
			case INIT_OKK:    // 播放后刷新
				sendDataReqs();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Only rows on screen have child views, so the list position is turned into a child index by
	 * subtracting the first visible position. For example, first visible 3 and position 5 give
	 * child 2. Rows off screen are skipped; the adapter fills them when they are bound.
	 */
	private void updateListViewItem(int position) {
		int firstVisiblePosition = list_view.getFirstVisiblePosition();
		int lastVisiblePosition = list_view.getLastVisiblePosition();
		if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
			View view = list_view.getChildAt(position - firstVisiblePosition);
			// Only views whose tag is the adapter's ViewHolder are rewritten.
			if (view.getTag() instanceof RadioListViewAdapter.ViewHolder) {
				RadioListViewAdapter.ViewHolder viewHolder = (RadioListViewAdapter.ViewHolder) view.getTag();
				// now_program is used as an index into the programme list. -1, meaning no slot
				// matches the current time, falls through to the "暂无" texts.
				if (list.get(position).getZhiBoBean().getCon() != null
						&& list.get(position).getZhiBoBean().getCon().size() > 0
						&& list.get(position).getNow_program() >= 0 && !StringUtils.isEmpty(list.get(position).getZhiBoBean()
								.getCon().get(list.get(position).getNow_program()).getName())) {
					viewHolder.descriptions.setText("正在直播："
							+ list.get(position).getZhiBoBean().getCon().get(list.get(position).getNow_program())
									.getName());
					if (!StringUtils.isEmpty(list.get(position).getZhiBoBean().getCon()
							.get(list.get(position).getNow_program()).getAnchorperson())) {
						viewHolder.compere.setText("主持人："
								+ list.get(position).getZhiBoBean().getCon().get(list.get(position).getNow_program())
										.getAnchorperson());
					} else {
						viewHolder.compere.setText("主持人：暂无");
					}
				} else {
					viewHolder.descriptions.setText("正在直播：暂无");
					viewHolder.compere.setText("主持人：暂无");
				}
				// Counts of 100000 or more are shown in units of ten thousand with "W+"; for
				// example, 234567 / 10000 gives 23, shown as "23W+". Smaller counts are shown as
				// they are.
				if (!StringUtils.isEmpty(list.get(position).getZhiBoBean().getClicks() + ""))
					if (list.get(position).getZhiBoBean().getClicks() >= 100000) {
						viewHolder.browseNum.setText((list.get(position).getZhiBoBean().getClicks() / 10000) + "W+");
					} else {
						viewHolder.browseNum.setText(list.get(position).getZhiBoBean().getClicks() + "");
					}
			}
		}
	}

	/**
	 * Dispatches on row type: "0" plays the live station; "1" opens DJDetailsActivity with the
	 * DJ's user id, description and name as extras.
	 */
	private void DealClik(int position,boolean isTrue) {
		RadioBeanList beanList = list.get(position);
		this.isTrue = isTrue;
		// 广播直播列表
		if (beanList.getType().equals("0")) {
			playZhibo(beanList,isTrue);
		} else if (beanList.getType().equals("1")) {
			// 进入电台详情
			Intent intent = new Intent(getActivity(),DJDetailsActivity.class);
			intent.putExtra("userId", beanList.getDjBean().getUserId());
			intent.putExtra("synopsiss", beanList.getDjBean().getDownDes());
			intent.putExtra("names", beanList.getDjBean().getUserName());
			getActivity().startActivity(intent);
		}
	}

	/**
	 * Runs only when DeviceState.isDeviceState returns true. It shows a wait dialog if none is
	 * open, then copies the clicked station's fields into a new ZhiBo before choosing local or
	 * device playback.
	 */
	private void  playZhibo(RadioBeanList beanList,boolean isTrue){
		if (DeviceState.isDeviceState(getActivity())) {
			
			if (!DialogUtils.isShowWaitDialog()) {
				DialogUtils.showWaitDialog(getActivity(), "加载中...", -1);
			}
			ZhiBoBean curZhiBo = beanList.getZhiBoBean();
			zhibo = new ZhiBo();
			zhibo.setId(curZhiBo.getId());
			zhibo.setName(curZhiBo.getName());
			zhibo.setLogoUrl(curZhiBo.getLogoUrl());
			zhibo.setRemark(curZhiBo.getRemark());
			zhibo.setPlayUrl(curZhiBo.getPlayUrl());
			zhibo.setProviderCode(curZhiBo.getProviderCode());
			// When the current device id equals LOCAL_PLAY_FLAG, playback happens on this phone
			// through MyPlayer; otherwise the URL goes to ZhiBoPlay.
			if (Constants.LOCAL_PLAY_FLAG.equals(DeviceUtil.getInstance(getActivity()).getCurDeviceId())) {

				// The code returned by this mPlay call picks the branch. 0 plays at once. 1 shows
				// flow-remind dialog type 1 and still plays. 2 shows dialog type 0 and waits for
				// the user's choice. Any other value plays nothing.
				switch (MyPlayer.getInstance(getActivity()).mPlay(50, PlayRuntimeVariable.CurrentPlayType.AAC_PLAY, "", getActivity())) {

				case 0:
					// The current-play globals in Constants are filled before the mPlay call with
					// 1. The fm value serves as both column name and provider name, and the column
					// id is "-1".
					Constants.curZhiBo = zhibo;
					Constants.curColumnId = "-1";
					Constants.curColumnName = zhibo.getFm();
					Constants.curProCode = zhibo.getProviderCode();
					Constants.curProName = zhibo.getFm();
					Constants.curPlayLogo = zhibo.getLogoUrl();
					Constants.curSongUrl = zhibo.getPlayUrl();
					Constants.curSongName = zhibo.getName();
					MyPlayer.getInstance(getActivity()).mPlay(50, PlayRuntimeVariable.CurrentPlayType.AAC_PLAY, "", 1);
					startAnimation();
					break;
				case 1:
					FlowRemindDialog dialog = new FlowRemindDialog(getActivity(), R.style.remind_DialogTheme, 1);
					dialog.show();
					Constants.curZhiBo = zhibo;
					Constants.curColumnId = "-1";
					Constants.curColumnName = zhibo.getFm();
					Constants.curProCode = zhibo.getProviderCode();
					Constants.curProName = zhibo.getFm();
					Constants.curPlayLogo = zhibo.getLogoUrl();
					Constants.curSongUrl = zhibo.getPlayUrl();
					Constants.curSongName = zhibo.getName();
					// 播放
					MyPlayer.getInstance(getActivity()).mPlay(50, PlayRuntimeVariable.CurrentPlayType.AAC_PLAY, "", 1);
					// 动画缩小显示播放
					startAnimation();
					break;
				case 2:

					final FlowRemindDialog dialog1 = new FlowRemindDialog(getActivity(), R.style.remind_DialogTheme, 0);
					dialog1.show();
					dialog1.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {

						@Override
						public void SetClick(boolean flag) {
							if (flag) {
								Constants.curZhiBo = zhibo;
								Constants.curColumnId = "-1";
								Constants.curColumnName = zhibo.getFm();
								Constants.curProCode = zhibo.getProviderCode();
								Constants.curProName = zhibo.getFm();
								Constants.curPlayLogo = zhibo.getLogoUrl();
								Constants.curSongUrl = zhibo.getPlayUrl();
								Constants.curSongName = zhibo.getName();
								// 播放
								MyPlayer.getInstance(getActivity()).mPlay(50, PlayRuntimeVariable.CurrentPlayType.AAC_PLAY, "", 1);
								// 动画缩小显示播放
								startAnimation();
							} else {
								if (DialogUtils.isShowWaitDialog()) {
									DialogUtils.dismissDialog();
								}
							}
							dialog1.cancel();
						}
					});

					break;
				default:
					break;
				}
				// On the local path the wait dialog is closed as soon as the switch returns,
				// including case 2 while the remind dialog is still open.
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
			} else {
				// ZhiBoPlay runs the device call on a background thread and closes the wait dialog
				// itself.
				new ZhiBoPlay().execute(zhibo.getPlayUrl());
			}
			
			// 上传播放用户行为
			UploadUserAction.UploadAction("0", curZhiBo.getId(), curZhiBo.getProviderCode(), "1", "ZhiBoGridViewActivity",
					"4");
			
			// 刷新
			handler.sendEmptyMessageDelayed(RERESH_B, 500);
		}
	
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// isInit is set so the next showData call fetches. realTimePlayBill starts the
			// schedule loop.
			View view = inflater.inflate(R.layout.tab2fragment, null);
			isInit = true;
			realTimePlayBill();  // 广播节目单计时更新
			return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		LoadFram(view);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// Only the two timer codes are removed, which stops the loop from touching views of a
		// destroyed layout. Other pending codes, such as the delayed RERESH_B, stay queued.
		handler.removeMessages(HANDLER_PLAY_BILL);
		handler.removeMessages(HANDLER_PLAY_BILL_TIMER);
		super.onDestroyView();
	}

	/**
	 * @category 初始化fram布局
	 */
	protected void LoadFram(View view) {
		// Must run before any Handler message that touches list_view or load_fail_lly.
		list_view = (ListView) view.findViewById(R.id.list_view);
		load_fail_lly = (LinearLayout) view.findViewById(R.id.load_fail_lly);
		load_fail_lly.setOnClickListener(this);
	}

	
	/**
	 *  广播节目单更新
	 */
	public void realTimePlayBill(){
		// Sending the timer code rather than HANDLER_PLAY_BILL means the first schedule check
		// happens five minutes later.
		handler.sendEmptyMessage(HANDLER_PLAY_BILL_TIMER);
	}
	
	/**
	 *  判断节目单是否有更新
	 * @return 是否有更新
	 */
	private boolean updateBill(){
		// Becomes true if any live row's current-programme index changed since it was last
		// computed.
		boolean isUpdate = false;
		
		if(list != null && list.size() > 0){
			for (int i = 0; i < list.size(); i++) {
				// Rows are considered only if they are live and have a non-empty programme list.
				// The stored index is replaced when it differs from the freshly computed one.
				if(list.get(i).getType().equals("0") && list.get(i).getZhiBoBean().getCon() != null && list.get(i).getZhiBoBean().getCon().size() > 0 && (list.get(i).getNow_program() != getCurPlayProgramIndex(list.get(i).getZhiBoBean().getCon()))){
					list.get(i).setNow_program(getCurPlayProgramIndex(list.get(i).getZhiBoBean().getCon()));
					isUpdate = true;
				}
			}
		}
		return isUpdate;
	}
	
	/**
	 * Scans every slot and returns the last one containing the current minute of the day, or -1 if
	 * none does. The end time is exclusive, so 08:00-09:00 does not match at 09:00. When the end
	 * is before the start, the slot wraps past midnight. For example, 23:00-01:00 gives start 1380
	 * and end 60, so it matches when the minute is at least 1380 or below 60; at 00:30, 30 < 60
	 * matches.
	 */
	public int getCurPlayProgramIndex(List<PlayBillMode> playBill) {
		int index = -1;
		for (int i = 0; i < playBill.size(); i++) {
			String start = playBill.get(i).getStartTime();
			String end = playBill.get(i).getEndTime();
			int curDayMinuts = getCurDayMinuts();
			int startMin = getDayMinuts(start);
			int endMin = getDayMinuts(end);
			if (endMin >= startMin ? (curDayMinuts >= startMin && curDayMinuts < endMin)
					: (curDayMinuts >= startMin || curDayMinuts < endMin)) {
				index = i;
			}
		}
		return index;
	}

	
	/**
	 * Minutes since local midnight, 0 to 1439; for example, 14:35 gives 14 * 60 + 35 = 875.
	 */
	private int getCurDayMinuts() {
		long time = System.currentTimeMillis();
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTimeInMillis(time);
		int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
		int minuts = mCalendar.get(Calendar.MINUTE);
		int min = hour * 60 + minuts;
		return min;
	}
	
	/**
	 * Reads the first two colon-separated fields as hour and minute; for example, "08:30" gives
	 * 510. Null or empty input gives 0, and any third field is ignored.
	 */
	public int getDayMinuts(String time) {
		int hour = 0, minuts = 0;
		if (StringUtils.isNotEmpty(time)) {
			String[] str = time.split(":");
			if (str.length > 0) {
				hour = Integer.valueOf(str[0]);
				minuts = Integer.valueOf(str[1]);
			}
		}
		int min = hour * 60 + minuts;
		return min;
	}
	
	
	@Override
	public void onResume() {
		// Both onResume and setUserVisibleHint call showData; isInit makes only the first call
		// fetch.
		if (getUserVisibleHint()) {
			showData();
		}
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			showData();
		}
	}

	/**
	 * 初始化数据
	 */
	private void showData() {
			// The flag is cleared before the request starts, so a second call arriving during the
			// request does not start another.
			if (isInit) {
				isInit = false;
				sendDataReq();
			}
	}

	/**
	 * @category 发送请求
	 */
	private void sendDataReq() {
		if(!DialogUtils.isShowWaitDialog()){
			DialogUtils.showWaitDialog(getActivity(), "加载中", -1);
		}
		GetRadioBean getRadioBean = new GetRadioBean();
		getRadioBean.setGetRadioBeanListener(new GetRadioBean.GetRadioBeanListener() {

			@Override
			public void setRadioBean(RadioBean bean) {
				if(bean != null){
					radioBean = bean;
					InitData(bean.getCon(), INIT_OK);
				}else{
					list.clear();
					handler.sendEmptyMessage(LOAD_FAIL);
				}
				if(DialogUtils.isShowWaitDialog()){
					DialogUtils.dismissDialog();
				}	
			}
		});
		getRadioBean.SendGetRadioBean();
	}
	
	
	/**
	 * @category 播放后刷新调用发送请求
	 */
	private void sendDataReqss() {
		if(!DialogUtils.isShowWaitDialog()){
			DialogUtils.showWaitDialog(getActivity(), "加载中", -1);
		}
		GetRadioBean getRadioBean = new GetRadioBean();
		getRadioBean.setGetRadioBeanListener(new GetRadioBean.GetRadioBeanListener() {

			@Override
			public void setRadioBean(RadioBean bean) {
				if(bean != null){
					radioBean = bean;
					InitData(bean.getCon(), RERESH_A);
				}else{
					list.clear();
					handler.sendEmptyMessage(LOAD_FAIL);
				}
				if(DialogUtils.isShowWaitDialog()){
					DialogUtils.dismissDialog();
				}	
			}
		});
		getRadioBean.SendGetRadioBean();
	}

	
	
	/**
	 * @category 播放后刷新调用发送请求
	 */
	private void sendDataReqs() {
		if(!DialogUtils.isShowWaitDialog()){
			DialogUtils.showWaitDialog(getActivity(), "加载中", -1);
		}
		GetRadioBean getRadioBean = new GetRadioBean();
		getRadioBean.setGetRadioBeanListener(new GetRadioBean.GetRadioBeanListener() {

			@Override
			public void setRadioBean(RadioBean bean) {
				if(bean != null){
					radioBean = bean;
					InitData(bean.getCon(), HANDLER_PLAY_BILL);
				}else{
					handler.sendEmptyMessage(HANDLER_PLAY_BILL_TIMER);
				}
				if(DialogUtils.isShowWaitDialog()){
					DialogUtils.dismissDialog();
				}	
			}
		});
		getRadioBean.SendGetRadioBean();
	}
	
	/**
	 * @category 数据初始化
	 * @param radioConBean
	 */
	private void InitData(RadioConBean radioConBean, int type) {
		// The list is cleared before refilling, and each row holds a reference to the response's
		// bean objects.
		list.clear();
		if (radioConBean.getLiveList() != null && radioConBean.getLiveList().size() > 0) {
			for (int i = 0; i < radioConBean.getLiveList().size(); i++) {
				RadioBeanList radioBeanList = new RadioBeanList();
				radioBeanList.setType("0");
				
				// Position markers: "0" for the first row of a group, "1" for the last and "3" for
				// the others. A group of one gets "0", because the i == 0 test comes first.
				if (i == 0) {
					radioBeanList.setPosition_type("0");// 第一个
				} else if (i == radioConBean.getLiveList().size() - 1) {// 最后一个
					radioBeanList.setPosition_type("1");
				} else {
					radioBeanList.setPosition_type("3");
				}
				// 移除没有开始时间的节目
				if (radioConBean.getLiveList().get(i).getCon() != null
						&& radioConBean.getLiveList().get(i).getCon().size() > 0) {
					for (int j = 0; j < radioConBean.getLiveList().get(i).getCon().size(); j++) {
						// Entries that are null or have a null or empty start time are removed
						// from the response's own list. j is stepped back so the element that
						// shifts into slot j is still checked; for example, in [a, null, b] the
						// null at 1 is removed and b, now at 1, is checked next.
						if (radioConBean.getLiveList().get(i).getCon().get(j) == null
								|| radioConBean.getLiveList().get(i).getCon().get(j).getStartTime() == null
								|| radioConBean.getLiveList().get(i).getCon().get(j).getStartTime().equals("")) {
							radioConBean.getLiveList().get(i).getCon().remove(j);
							j--;
						}
					}
				}
				
				radioBeanList.setZhiBoBean(radioConBean.getLiveList().get(i)); // 设置广播列表
				
				// 正在播放节目获取
				if (radioConBean.getLiveList().get(i).getCon() != null
						&& radioConBean.getLiveList().get(i).getCon().size() > 0) {
					// Left unset when the station has no programmes.
					radioBeanList.setNow_program(getCurPlayProgramIndex(radioConBean.getLiveList().get(i).getCon()));
				}
				list.add(radioBeanList);
			}
		}
		// 添加 电台节目 到集合里
		if (radioConBean.getDjList() != null && radioConBean.getDjList().size() > 0) {
			for (int i = 0; i < radioConBean.getDjList().size(); i++) {
				RadioBeanList radioBeanList = new RadioBeanList();
				radioBeanList.setType("1");
				if (i == 0) {    	// 第一个
					radioBeanList.setPosition_type("0");
				} else if (i == radioConBean.getDjList().size() - 1) { // 最后一个
					radioBeanList.setPosition_type("1");
				} else {
					radioBeanList.setPosition_type("3");
				}
				radioBeanList.setDjBean(radioConBean.getDjList().get(i));  // 设置电台列表
				list.add(radioBeanList);
			}
		}
		// Posted only after the list is fully rebuilt, so the chosen message always sees the new
		// rows.
		handler.sendEmptyMessage(type);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the failure layout repeats the initial request.
		case R.id.load_fail_lly:
			sendDataReq();
			break;
		}
	}
	
	/**
	 * Opens the play page only when the last live click came through onclik.
	 */
	public void startAnimation() {
		if(isTrue){
			GoToPlayPageUtil.gotoPlayPage(getActivity());
		}
	}
	
	
	public class ZhiBoPlay  extends AsyncTask<String, Void, Boolean>{
		
		@Override
		protected Boolean doInBackground(String... params) {
			boolean suc = false;
			Log.i("luo111", "直播...." + params[0]);
			String deviceId = SharePreferenceDataUtil.getSharedStringData(getActivity(), "devid");
			DeviceDisplay device = FrameService.getCurrentDevice(deviceId, false); // 获取当前设备，可能为空，不为空时要判断是否在线
			// 设备存在且在线时才播放
			if (device != null && !device.isOffLine()) {
				suc = DeviceControlImpl.getInstance(deviceId).play(params[0]);
			} else {
				Log.i("luo111", "没有播放...");
			}
			// The wait dialog is closed here whatever the outcome.
			if(DialogUtils.isShowWaitDialog()){
				DialogUtils.dismissDialog();
			}
			return suc;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if(result){
				startAnimation();
			}else{
				if(DialogUtils.isShowWaitDialog()){
					DialogUtils.dismissDialog();
				}	
				DialogShow.showMessage(getActivity(), "播放失败");
				Log.i("luohl", "---> MusicListActivity ZhiBoPlay 直播失败...");
			}
		}
	}
	
}
