/*
 * Shows the list of ZhiBo entries for a fixed column and opens the next screen when an entry is
 * tapped. Loading takes two chained GET requests: the first returns JSON holding the client's IP,
 * and its "ip" value is joined to the column id to build the list request. The parsed result is
 * copied into zbs, the list the adapter was given. A 1002 message to mHandler then chooses between
 * showing the list and showing the retry panel. Tapping the retry panel restarts the whole chain,
 * while topView and buttomView register receivers in onResume and release them in onPause.
 */
package com.dravovel.scyt.zhibo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovel.scyt.R;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.main1.MainActivitys;
import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.mode.TabContentItem;
import com.dravovel.scyt.mode.ZhiBo;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.view.BottomView;
import com.dravovel.scyt.view.PlayButtomView;
import com.dravovel.scyt.view.TopView;
import com.dravovel.scyt.view.pull.XListView1;

import java.util.ArrayList;
import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class ZhiBoHomePageActivity extends CActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private JsonResult<TabContentItem> jrTab;
	/**
	 * Last parsed list result; handleMessage reads it to decide which view to show, and it stays
	 * null until the first list response is parsed.
	 */
	private JsonResult<ZhiBo> jrz;
	private XListView1 listview;
	private ZhiBoHomePageAdapter homepageAdapter;
	/**
	 * Handed to the adapter in LoadFram, so it is cleared and refilled in place to keep that same
	 * instance current.
	 */
	private ArrayList<ZhiBo> zbs = new ArrayList<ZhiBo>();
	private TopView topView;
	private HashMap<String, String> retMap;
	private BottomView botView;
	private LinearLayout loadFailLly;
	private String title;
	private TextView zhibo_homepage_biaoti;
	/**
	 * Fixed column id that getData joins with the client IP; providerCode is passed unchanged to
	 * every child screen.
	 */
	private String columnId = "100002";
	private String providerCode = "4";
    private ImageView musichtml_back_html;
    private PlayButtomView buttomView;
    /**
     * Built with the no-argument Handler constructor during field setup on the main thread, so
     * handleMessage runs on the UI thread whichever callback posts the message.
     */
    private boolean isFirst;private Handler mHandler= new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1002:
				// An empty or missing result shows the retry panel: for example, a response whose
				// "con" array has zero items hides the list.
				if(jrz==null || jrz.getList().size()<=0){
					listview.setVisibility(View.GONE);
					loadFailLly.setVisibility(View.VISIBLE);
				}else{
					listview.setVisibility(View.VISIBLE);
					loadFailLly.setVisibility(View.GONE);
				}
				break;
			}
		}
	};
	@Override
	protected void LoadFram() {
		setContentView(R.layout.zhibo_homepage_layout);
		isFirst=true;
		title = getIntent().getStringExtra("title");
		loadFailLly = (LinearLayout)findViewById(R.id.zhibo_homepage_load_fail_lly);
		loadFailLly.setOnClickListener(this);
		zhibo_homepage_biaoti = (TextView) findViewById(R.id.zhibo_homepage_biaoti);
		zhibo_homepage_biaoti.setText(title);
		listview = (XListView1) findViewById(R.id.zhibo_homepage_list);
		// Pull-to-load and pull-to-refresh are both off; the list is fetched in one request and
		// reloaded only through the retry panel.
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(false);
		topView = (TopView)findViewById(R.id.zhibo_homepage_top_view);
		botView  = (BottomView)findViewById(R.id.zhibo_homepage_single_bottom_view);
		homepageAdapter = new ZhiBoHomePageAdapter(this, zbs);
		listview.setAdapter(homepageAdapter);
		listview.setOnItemClickListener(this);
		topView.setCallBack(new TopView.TopCallBack(){
			@Override
			public void onMenueClick() {
			}
		});
		botView.setFlag(1003);
		botView.setCallback(new BottomView.BottomCallBack(){
			@Override
			public void onShareClick() {
			}
			@Override
			public void onSearchClick() {
			}
			@Override
			public void onHomeClick() {
				Intent i = new Intent(ZhiBoHomePageActivity.this,MainActivitys.class);
				// FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivitys instance forward and
				// finishes the activities above it in the task.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
			@Override
			public void onBackClick() {
				finish();
			}
		});
        musichtml_back_html = (ImageView) findViewById(R.id.musichtml_back_html);
        musichtml_back_html.setOnClickListener(this);
        buttomView = (PlayButtomView)findViewById(R.id.bottom_play);
        // Started last so that listview and loadFailLly, which the handler touches, are already
        // found when any callback fires.
        sendZhiBoListReq1();
	}
	@Override
	protected void InitView() {
	}
	@Override
	protected void setId() {
	}
	@Override
	protected void onResume() {
		isFirst=false;
		// Receivers registered here are released in onPause, so each resume/pause pair stays
		// balanced.
		if(topView != null){
			topView.registerReceiverTopView();
			topView.isShowRedDot();
			topView.setSpecial(title);
		}
        if(buttomView != null){
        	buttomView.registBrocast();
        }
		super.onResume();
	}

	@Override
	protected void onPause() {
		if(topView != null){
			topView.unregisterReceiverTopView();
		}
        if(buttomView != null){
        	buttomView.CancalReceiver();
        }
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// Paired with the setSpecial(title) call made in onResume.
		topView.setSpecialCancel();
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.musichtml_back_html:
			finish();
			break;
		case R.id.zhibo_homepage_load_fail_lly:
			sendZhiBoListReq1();
			break;
		}
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// list has a header row, so shift the position by one
		int pos = position-1;
		// The entry's type picks the target: "Channel" opens ZhiBoContentActivity and "Category"
		// opens ZhiBoTypeActivity, and any other value opens nothing. The extra keys match those
		// ZhiBoTypeActivity reads.
		if("Channel".equals(zbs.get(pos).getType())){
			Intent intent = new Intent(this,ZhiBoContentActivity.class);
			intent.putExtra("zb_type", zbs.get(pos).getId());
			intent.putExtra("zb_title", zbs.get(pos).getName());
			intent.putExtra("providerCode", providerCode);
			startActivity(intent);
		}else if("Category".equals(zbs.get(pos).getType())){
			Intent intent = new Intent(this,ZhiBoTypeActivity.class);
			intent.putExtra("zb_type", zbs.get(pos).getId());
			intent.putExtra("zb_title", zbs.get(pos).getName());
			intent.putExtra("providerCode", providerCode);
			startActivity(intent);
		}
	}
	/**
	 * Receives the wait dialog's timeout and posts the same 1002 message, so the view state is
	 * re-checked when no data arrived in time.
	 */
	public class LoadingTimeOutImpl implements DialogUtils.LoadingTimeOut {
		@Override
		public void loadTimeout() {
			loadFail();
		}
	}
	// first looks up the client IP, then requests the live list for it
	private void sendZhiBoListReq1(){
		// The dialog is shown and the timeout target set only when no dialog is already up, so a
		// retry during loading reuses the current dialog.
		if(!DialogUtils.isShowWaitDialog()){
			DialogUtils.showWaitDialog(this, "加载中...", 10*1000);
			DialogUtils.ltt = new LoadingTimeOutImpl();
		}
		// The IP lookup address is the shared base address with "json" appended.
		String url = HttpClentLinkNet.ip+"json";
		HttpClentLinkNet nt = HttpClentLinkNet.getInstants();
		nt.sendReqFinalHttp_Get(url, new AjaxCallBack(){
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}
			@Override
			public void onSuccess(Object t) {
				String jsStr = t.toString();
				MyLog.i("server_port", "本地IP>>>" + jsStr);
				if(jsStr!=null){
					try {
						JSONObject cp = new JSONObject(jsStr);
						// When the text is not JSON or has no "ip" key, no list request is sent
						// and nothing more is done here.
						if(cp.has("ip")){
							String ip = cp.getString("ip");
							getData(ip);
						}
					} catch (Exception e) {
					}
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// A failed lookup closes the dialog and re-checks jrz; on a first load jrz is
				// still null, so the retry panel appears.
				if(DialogUtils.isShowWaitDialog()){
					DialogUtils.dismissDialog();
				}
				loadFail();
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
	private void getData(String ip){
		String url1 = HttpClentLinkNet.getInstants().getNewZhiBoPath(columnId+"/"+ip);
		HttpClentLinkNet ankn = HttpClentLinkNet.getInstants();
		ankn.sendReqFinalHttp_Get(url1, new AjaxCallBack(){
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}
			@Override
			public void onSuccess(Object t) {
				setNewZhiBoListData(ZhiBoType_ParseUtil.getNewZhiBo(String.valueOf(t)));
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if(DialogUtils.isShowWaitDialog()){
					DialogUtils.dismissDialog();
				}
				loadFail();
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
	
	private void setNewZhiBoListData(JsonResult<ZhiBo> obj){
		jrz = obj;
		retMap = jrz.getRetMap();
		zbs.clear();
		zbs.addAll(jrz.getList());
		// Posted on success too: the handler checks jrz, which was just assigned, and shows the
		// list when it has entries.
		loadFail();
		if(DialogUtils.isShowWaitDialog()){
			DialogUtils.dismissDialog();
		}
		// Runs after zbs has been refilled, so the adapter redraws from the new contents.
		homepageAdapter.notifyDataSetChanged();
	}
	private void loadFail(){
		// Queues the check on mHandler instead of changing views directly in the calling callback.
		Message msg = new Message();
		msg.what=1002;
		mHandler.sendMessage(msg);
	}
}
