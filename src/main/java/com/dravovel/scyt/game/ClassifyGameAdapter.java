/*
 * Feeds an endlessly scrolling banner. getCount reports Integer.MAX_VALUE, and getView maps each
 * position onto mainAdList by modulo, loads that banner's image through the shared ImageLoader and
 * attaches a click handler. The handler logs the click, then acts on the banner's link type: it
 * opens a column page, opens an HTML page in MusicHtmlActivity with the link used as is or
 * prefixed with HttpClentLinkNet.BaseAddr, starts live radio, or forwards a promoter click. Live
 * radio goes through playZhibo, which either plays locally through MyPlayer based on the state it
 * returns, or hands the URL to the ZhiBoPlay task for a remote device. Whatever is now playing is
 * published through static fields on Constants.
 */
package com.dravovel.scyt.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hzlh.cloudbox.deviceinfo.DeviceControlImpl;
import com.dravovel.scyt.R;
import com.dravovel.scyt.classifycontent.BannerMode;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.dialog.FlowRemindDialog;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.image.ImageLoader;
import com.dravovel.scyt.login.LoginsActivity;
import com.dravovel.scyt.mode.DeviceDisplay;
import com.dravovel.scyt.mode.ZhiBo;
import com.dravovel.scyt.musichtml.MusicHtmlActivity;
import com.dravovel.scyt.myplayer.MyPlayer;
import com.dravovel.scyt.service.FrameService;
import com.dravovel.scyt.service.PlayRuntimeVariable;
import com.dravovel.scyt.single.SingleActivity;
import com.dravovel.scyt.user_action.UploadUserAction;
import com.dravovel.scyt.util.DeviceState;
import com.dravovel.scyt.util.DeviceUtil;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.GoToPlayPageUtil;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.scyt.util.StringUtils;
import com.dravovel.scyt.util.DialogShow;
import com.taobao.newxp.Promoter;
import com.taobao.newxp.view.largeimage.LargeImage;

import java.util.List;

/**
 * 
 * @ClassName: ClassifyGameAdapter
 * @Description: banner轮播图适配
 */
public class ClassifyGameAdapter extends BaseAdapter {

	/**
	 * An Activity is kept instead of a plain Context because getView reads the window manager and
	 * loginInfo calls overridePendingTransition.
	 */
	private Activity mContext;
	private LayoutInflater mInflater;
	private ImageLoader mImageLoader;
	/**
	 * A single ZhiBo is shared by every banner. This class only sets its play URL and provider
	 * code, and each type "6" click overwrites both before playZhibo reads them.
	 */
	private ZhiBo zhibo = new ZhiBo();
	private LargeImage largeImage;
	/**
	 * The promoter list is indexed with position % mainAdList.size(), so promoter i goes with
	 * banner i.
	 */
	private List<Promoter> promoter;
	private String slotId;
	
	private List<BannerMode> mainAdList;
	
	public ClassifyGameAdapter(Activity context, LargeImage largeImage,List<Promoter> promoter,List<BannerMode> mainAdList,String slotId) {
		mContext = context;
		this.largeImage=largeImage;
		this.promoter=promoter;
		this.mainAdList = mainAdList;
			
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.slotId=slotId;
	}

	@Override
	public int getCount() {
		// Reporting the largest int lets the banner scroll forward almost without end. getView
		// wraps every position back onto the real list.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// The position itself is returned rather than a banner, so callers must apply the same
		// modulo to reach the data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled view keeps its old image and listener until the code below replaces them.
			// The listener is set again on every bind.
			convertView = mInflater.inflate(R.layout.image_item, null);
		}

		if (mainAdList != null && mainAdList.size() > 0) {
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.imgView);
			
		// 取模
			final BannerMode mainAd = mainAdList.get(position % mainAdList.size());
			
			String imageUrl = mainAd.getUrl();
				
				DisplayMetrics dm = new DisplayMetrics();
				mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
				int width = dm.widthPixels;
				if (width < 500) {
					imageUrl = mainAd.getAndroidMin();
				} else if (width > 500 && width < 850) {
					imageUrl = mainAd.getAndroidMedi();
				} else {
					imageUrl = mainAd.getAndroidMax();
				}
				imageUrl = mainAd.getAndroidMax();
				// When the large Android image URL is empty, the banner's general URL is used
				// instead.
				if (StringUtils.isEmpty(imageUrl)) {
					imageUrl = mainAd.getUrl();
				}
				
				// For the slot that maps to the last banner, when that banner's link type is "11",
				// its plain URL replaces the sized one. With 4 banners, position 11 maps to 11 % 4
				// = 3, the last one.
				if(position % mainAdList.size()==mainAdList.size()-1 && "11".equals(mainAdList.get(mainAdList.size()-1).getLinkType())){
					imageUrl=mainAdList.get(position % mainAdList.size()).getUrl();
				}
				
				mImageLoader = ImageLoader.getInstance(mContext);

				// When the URL is empty, no load is queued and the view is left as it is.
				if (!StringUtils.isEmpty(imageUrl)) {
					mImageLoader.addTask(imageUrl,imageView);
				}
				// 给每张图 设置跳转点击事件
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The click is uploaded before the type is checked, so it is logged even
						// when no branch below matches.
						UploadUserAction.UploadAction("0", mainAd.getId(), mainAd.getPrividerCode(), "4", "ClassifyAdAdapter");
						// Link types are compared as strings. A type that matches no branch logs
						// the click and opens nothing.
						if ("1".equals(mainAd.getLinkType())) {
							
							Intent intent = new Intent(mContext,
									SingleActivity.class);
							// The column id is sent twice, as zjId and as clumnId, and the other
							// descriptive extras are left empty.
							intent.putExtra("zjId", mainAd.getColumnId());
							intent.putExtra("zjName", "");
							intent.putExtra("zjPic", "");
							intent.putExtra("providerCode", mainAd.getPrividerCode());
							intent.putExtra("providerName", "");
							intent.putExtra("titleName", "");
							intent.putExtra("providerType", "");
							intent.putExtra("providerLogo", "-2");
							intent.putExtra("clumnId", mainAd.getColumnId());// 这个是专区id
							intent.putExtra("isTab", true);
							mContext.startActivity(intent);
						} 
						// 需要登录Url的跳转
						else if ("2".equals(mainAd.getLinkType())) {
							// Url中是否带有待替换的用户登录参数
							boolean isOk = StringUtils.isHave(mainAd.getLinkUrl(),
									"linker2583781229caodan001");
							// 如果正在播放该 公告推送的音频
							if (Constants.psBean != null
									&& Constants.psBean.getUrlInfo() != null
									&& mainAd.getLinkUrl().equals(
											Constants.psBean.getUrlInfo())) {
								if (isOk) {
									// 如果加灌，Url中有了 ，就跳转页面；
									String url = null;
									// The marker string is replaced with the user's phone only
									// when the user is logged in and userMode is set. Otherwise
									// the URL opens with the marker still in it.
									if (Constants.isLogin
											&& Constants.userMode != null) {
										url = mainAd.getLinkUrl().replace(
												"linker2583781229caodan001",
												Constants.userMode.getPhone());
									} else {
										url = mainAd.getLinkUrl();
									}
									Intent intent = new Intent(
											mContext,
											MusicHtmlActivity.class);
									intent.putExtra(
											"htmlurl",
											url);
									intent.putExtra("htmltitle",
											Constants.psBean.getName());
									intent.putExtra("type", "3");
									mContext.startActivity(intent);
								} else { // 不需要登录Url，直接播放
									Intent intent = new Intent(
											mContext,
											MusicHtmlActivity.class);
									intent.putExtra("htmlurl",
											mainAd.getLinkUrl());
									intent.putExtra("htmltitle",
											Constants.psBean.getName());
									intent.putExtra("linktype", "4");
									intent.putExtra("type", "3");
									mContext.startActivity(intent);
								}
							} else { // 现在没有播放音频
								if (isOk) {
									Intent intent = new Intent(
											mContext,
											MusicHtmlActivity.class);
									String url = null;
									if (Constants.isLogin
											&& Constants.userMode != null) {
										url = mainAd.getLinkUrl().replace(
												"linker2583781229caodan001",
												Constants.userMode.getPhone());
									} else {
										url = mainAd.getLinkUrl();
									}
									intent.putExtra(
											"htmlurl",
											url);
									intent.putExtra("htmltitle",
											 mainAd.getTitle());
									intent.putExtra("providerLogo","-2");
									intent.putExtra("ts_type", "1");
									mContext.startActivity(intent);

								} else {
									Intent intent = new Intent(
											mContext,
											MusicHtmlActivity.class);
									intent.putExtra("htmlurl",
											mainAd.getLinkUrl());
									intent.putExtra("htmltitle",
											mainAd.getTitle());
									intent.putExtra("providerLogo","-2");
									mContext.startActivity(intent);
								}
							}
						}
						// 拼接Url的跳转
						else if ("3".equals(mainAd.getLinkType())) {
							Intent intent = new Intent(mContext,MusicHtmlActivity.class);
							// A relative link is joined to the base address with a slash, so a
							// linkUrl of "a/b.html" opens BaseAddr + "/a/b.html".
							String url = HttpClentLinkNet.BaseAddr + "/" + mainAd.getLinkUrl();
							intent.putExtra("htmlurl", url);
							intent.putExtra("htmltitle", mainAd.getTitle());
							intent.putExtra("providerLogo","-2");
							mContext.startActivity(intent);

						}
						// 活动广告页Url的跳转
						else if ("4".equals(mainAd.getLinkType())) {
							String url = HttpClentLinkNet.BaseAddr + "/" + mainAd.getLinkUrl();
							Intent intent = new Intent(mContext,MusicHtmlActivity.class);
							intent.putExtra("htmlurl", url);
							intent.putExtra("htmltitle", mainAd.getTitle());
							intent.putExtra("providerLogo","-2");
							// Type "4" passes the column id as eventid with type "2". Type "5"
							// below passes the banner's own id with type "1".
							intent.putExtra("eventid", mainAd.getColumnId());
							intent.putExtra("imgurl",mainAd.getUrl());
							intent.putExtra("linktype", "4");
							intent.putExtra("time", "");
							intent.putExtra("type", "2");
							mContext.startActivity(intent);
						} 
						// 活动广告带评论页Url的跳转
						else if ("5".equals(mainAd.getLinkType())) {
							String url = HttpClentLinkNet.BaseAddr + "/" + mainAd.getLinkUrl();
							Intent intent = new Intent(mContext,MusicHtmlActivity.class);
							intent.putExtra("htmlurl", url);
							intent.putExtra("htmltitle", mainAd.getTitle());
							intent.putExtra("providerLogo","-2");
							intent.putExtra("eventid", mainAd.getId());
							intent.putExtra("imgurl",mainAd.getUrl());
							intent.putExtra("time", "");
							intent.putExtra("type", "1");
							mContext.startActivity(intent);
						} 
						
						else if ("6".equals(mainAd.getLinkType())) {
							// Only the play URL and provider code come from the banner, so the fm
							// name, logo, name and id that playZhibo publishes are whatever the
							// shared ZhiBo already holds.
							zhibo.setPlayUrl(mainAd.getLinkUrl());
							zhibo.setProviderCode(mainAd.getPrividerCode());
							playZhibo();
						} 
						// json里拼接好的 URL 的 跳转型
						else if ("-4".equals(mainAd.getLinkType())) {
							Intent intent = new Intent(mContext,
									MusicHtmlActivity.class);
							// Types "-4" and "-5" send the same extras as "4" and "5", but use
							// linkUrl as a full URL without the base address.
							intent.putExtra("htmlurl", mainAd.getLinkUrl());
							intent.putExtra("htmltitle", mainAd.getTitle());
							intent.putExtra("providerLogo","-2");
							intent.putExtra("eventid", mainAd.getColumnId());
							intent.putExtra("imgurl",mainAd.getUrl());
							intent.putExtra("time", "");
							intent.putExtra("type", "2");
							mContext.startActivity(intent);
						} 
						// json里拼接好的 URL 的 跳转型【评论广告】
						else if ("-5".equals(mainAd.getLinkType())) {
							Intent intent = new Intent(mContext,
									MusicHtmlActivity.class);
							intent.putExtra("htmlurl", mainAd.getLinkUrl());
							intent.putExtra("htmltitle", mainAd.getTitle());
							intent.putExtra("providerLogo","-2");
							intent.putExtra("eventid", mainAd.getId());
							intent.putExtra("imgurl",mainAd.getUrl());
							intent.putExtra("time", "");
							intent.putExtra("type", "1");
							mContext.startActivity(intent);

						} 
						//广告跳转
						else if("11".equals(mainAd.getLinkType())){
							// 调用接口上传广告位及资源位广告位
							UploadUserAction.SendAdvertiseAdd(slotId,"");
							
							// The promoter is found with the same modulo as the banner, so it
							// pairs with the banner that was tapped.
							largeImage.getDataService(mContext)
									.clickOnPromoter(mContext,promoter.get(position%mainAdList.size()));
						}
					}
				});
			
			
			
		} else {
			// With no banners, the inflated view is returned with no image and no click listener.
			return convertView;
		}
		return convertView;
	}

	/**
	 * @Description: 跳转登录界面
	 */
	private void loginInfo() {
		Intent intent = new Intent(mContext, LoginsActivity.class);
		mContext.startActivity(intent);
		mContext.overridePendingTransition(R.anim.activity_open, 0);
	}

	/**
	 * @Description: 播放电台
	 */
	private void playZhibo() {
		// Nothing happens, not even the usage upload, unless the device state check passes.
		if (DeviceState.isDeviceState(mContext)) {
			// The check keeps a second wait dialog from being stacked over one that is already
			// showing.
			if (!DialogUtils.isShowWaitDialog()) {
				DialogUtils.showWaitDialog(mContext, "加载中...",
						-1L);
			}
			// A current device id equal to LOCAL_PLAY_FLAG means playback on this phone. Any other
			// id sends the stream to a device through ZhiBoPlay.
			if (Constants.LOCAL_PLAY_FLAG.equals(DeviceUtil
					.getInstance(mContext).getCurDeviceId())) {
				int playState = 0;
				MyPlayer mPlayer = MyPlayer.getInstance(mContext);
				// This first mPlay call only returns a state. State 0 plays at once, state 1 shows
				// a mode-1 reminder dialog and still plays, and state 2 plays only after the user
				// confirms its dialog. Playback starts with the mPlay call that passes 1 as the
				// last argument.
				playState = mPlayer.mPlay(50,
						PlayRuntimeVariable.CurrentPlayType.AAC_PLAY, "", mContext);
				switch (playState) {
				case 0:
					Constants.curZhiBo = zhibo;
					Constants.curColumnId = "-1";
					Constants.curColumnName = zhibo.getFm();
					Constants.curProCode = zhibo.getProviderCode();
					Constants.curProName = zhibo.getFm();
					Constants.curPlayLogo = zhibo.getLogoUrl();
					Constants.curSongUrl = zhibo.getPlayUrl();
					Constants.curSongName = zhibo.getName();
					mPlayer.mPlay(50, PlayRuntimeVariable.CurrentPlayType.AAC_PLAY, "", 1);
					GoToPlayPageUtil.gotoPlayPage(mContext);

					break;

				case 1:
					final FlowRemindDialog dialog = new FlowRemindDialog(
							mContext, R.style.remind_DialogTheme, 1);
					dialog.show();
					Constants.curZhiBo = zhibo;
					Constants.curColumnId = "-1";
					Constants.curColumnName = zhibo.getFm();
					Constants.curProCode = zhibo.getProviderCode();
					Constants.curProName = zhibo.getFm();
					Constants.curPlayLogo = zhibo.getLogoUrl();
					Constants.curSongUrl = zhibo.getPlayUrl();
					Constants.curSongName = zhibo.getName();
					mPlayer.mPlay(50, PlayRuntimeVariable.CurrentPlayType.AAC_PLAY, "", 1);
					GoToPlayPageUtil.gotoPlayPage(mContext);

					break;
				case 2:
					final FlowRemindDialog dialog1 = new FlowRemindDialog(
							mContext, R.style.remind_DialogTheme, 0);
					dialog1.show();
					dialog1.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {

						@Override
						public void SetClick(boolean isOk) {
							if (isOk) {
								Constants.curZhiBo = zhibo;
								Constants.curColumnId = "-1";
								Constants.curColumnName = zhibo.getFm();
								Constants.curProCode = zhibo.getProviderCode();
								Constants.curProName = zhibo.getFm();
								Constants.curPlayLogo = zhibo.getLogoUrl();
								Constants.curSongUrl = zhibo.getPlayUrl();
								Constants.curSongName = zhibo.getName();
								MyPlayer.getInstance(mContext).mPlay(50,
										PlayRuntimeVariable.CurrentPlayType.AAC_PLAY, "", 1);
								GoToPlayPageUtil.gotoPlayPage(mContext);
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

				// This runs as soon as the switch ends, including in case 2 before the user has
				// answered, so the dialog's cancel branch may find no wait dialog left.
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
			} else {
				new ZhiBoPlay().execute(zhibo.getPlayUrl());
			}
			// The usage upload runs for both local and remote playback, right after the play
			// request is made, whatever its result.
			UploadUserAction.UploadAction("0", zhibo.getId(),
					zhibo.getProviderCode(), "1", "ZhiBoGridViewActivity", "4");
		}
	}

	/**
	 * Sends a stream URL to the device saved under the "devid" preference. The result is true only
	 * when that device is found, is online, and accepts the play call.
	 */
	public class ZhiBoPlay extends AsyncTask<String, Void, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			boolean suc = false;
			Log.i("player111", "直播...." + params[0]);
			String deviceId = SharePreferenceDataUtil.getSharedStringData(
					mContext, "devid");
			DeviceDisplay device = FrameService.getCurrentDevice(deviceId,
					false);
			if (device != null && !device.isOffLine()) {
				suc = DeviceControlImpl.getInstance(deviceId).play(params[0]);
			} else
				Log.i("player111", "没有播放...");

			if (DialogUtils.isShowWaitDialog()) {
				DialogUtils.dismissDialog();
			}
			return suc;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// True opens the play page. False clears any wait dialog and shows a failure message.
			if (result) {
				GoToPlayPageUtil.gotoPlayPage(mContext);
			} else {
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
				DialogShow.showMessage(mContext, "播放失败");
				Log.i("playerlog", "---> MusicListActivity ZhiBoPlay 直播失败...");
			}
		}
	}
}
