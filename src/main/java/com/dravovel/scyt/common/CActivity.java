/*
 * Base activity for the app's screens. It locks portrait orientation, finds the selected speaker
 * from the saved "devid", runs the subclass setup hooks, and connects a shared clock, a
 * close/promotion broadcast receiver and a network receiver to one Handler. The hardware volume
 * keys change the phone's music stream during local playback; otherwise they send a stepped volume
 * to the remote device through the SetVoice task. The Handler is where these paths meet: message
 * 1002 finishes the screen, 1121 shows the promotion dialog and 1000 opens its web page. The
 * static fields are shared by every subclass, and onResume/onStop report moves between foreground
 * and background.
 */
package com.dravovel.scyt.common;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.gridsum.mobiledissector.MobileAppTracker;
import com.hzlh.cloudbox.deviceinfo.DeviceControlImpl;
import com.hzlh.cloudbox.deviceinfo.DeviceInfoListener;
import com.hzlh.cloudbox.model.SoundBoxInfo;
import com.dravovel.scyt.R;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.dialog.FlowRemindDialog;
import com.dravovel.scyt.mode.DeviceDisplay;
import com.dravovel.scyt.musichtml.MusicHtmlActivity;
import com.dravovel.scyt.myplayer.MyPlayer;
import com.dravovel.scyt.service.FrameService;
import com.dravovel.scyt.service.PlayRuntimeVariable;
import com.dravovel.scyt.service.PlayerConstant;
import com.dravovel.scyt.setting.AppSetActivity;
import com.dravovel.scyt.user_action.UserBehaviourHttp;
import com.dravovel.scyt.util.CollectionUtil;
import com.dravovel.scyt.util.DeviceUtil;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.scyt.util.StringUtils;
import com.dravovel.scyt.view.PlayButtomView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

/**
 * Subclasses supply LoadFram, setId and InitView, which onCreate calls in that order.
 */
public abstract class CActivity extends FragmentActivity
{
	/**
	 * Resolves to the concrete subclass's simple name, so log lines show which screen wrote them.
	 */
	protected final String TAG = getClass().getSimpleName();
	/**
	 * Holds the most recently created screen; startActivity(Class, Map) uses it as the Intent's
	 * context.
	 */
	protected static CActivity instance;
	/**
	 * Shared by all screens. It is created once in onCreate when is_can is set, and after that it
	 * is only rebound to the current screen's handler and context.
	 */
	public static DigitalClocks digitalClocks;
	public DeviceDisplay device;
	public static boolean is_ok = false;
	public static boolean is_can = false;
	public static  String flag = "android.xl.dc";
	/**
	 * Recomputed in every onCreate from the pop state of Constants.psBean; it is true only when
	 * that state equals "1".
	 */
	public static boolean is_pao = false;
	/**
	 * Set when a network loss paused local playback, so the next WiFi connection resumes it.
	 */
	public static boolean isPlay = false;
	/**
	 * Cleared by onStop when the app leaves the foreground; onResume uses the false value to
	 * report the app's return.
	 */
	public static boolean isActive = true;
	/**
	 * Makes the mobile-data warning appear once per non-WiFi period; a WiFi connection or a
	 * disconnect resets it.
	 */
	public static boolean is_remind = false;
	protected abstract void setId();
	private void Init() {}
	protected abstract void LoadFram();
	protected int id;
	private ReceiveBroadCast receiveBroadCast;
	private SoundBoxInfo soundbox;
	/**
	 * Kept between key presses; if the device reports no play info, the last known value is
	 * stepped instead.
	 */
	private int currentVolume;
	/**
	 * Bounds of the remote device's volume scale used by the volume keys.
	 */
	private int maxVolume = 100;
	private int minVolume = 1;
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must be requested before any content view is set, which LoadFram or InitView may do
		// below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		instance = this;
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The device is resolved only when a device list exists and a device id was saved;
		// otherwise device stays null here.
		if (DeviceInfoListener.getDeviceList() != null) {
			if (!StringUtils.isEmpty(SharePreferenceDataUtil.getSharedStringData(CActivity.this,"devid"))) {
				this.device = FrameService.getCurrentDevice(SharePreferenceDataUtil.getSharedStringData(CActivity.this,"devid"),false);
			}
		}else{
			Log.e("error", "--->CActivity : 音箱为集合为null...");
		}
		// The subclass hooks run in this order, so InitView can rely on work done in LoadFram and
		// setId.
		LoadFram();
		setId();
		Init();
		InitView();
		if (Constants.psBean != null && Constants.psBean.getPopState().equals("1")) {
			is_pao = true; 
		}else{
			is_pao = false;
		}
		// The clock is built only once across all screens; later screens take it over so that its
		// callbacks reach their own handler.
		if (is_can) {
			if (digitalClocks == null) {
				digitalClocks = new DigitalClocks(CActivity.this,handlerClock);
				digitalClocks.setDigitalListener(new DigitalClocks.setDigitalListener() {
					
					@Override
					public void sendTimer() {
						// A timer tick closes the screen by the same path as a "close" broadcast.
						handlerClock.sendEmptyMessage(1002);
					}

					@Override
					public void sendRemind() {
						handlerClock.sendEmptyMessage(1121);
					}
				});
			}else {
				digitalClocks.setHandler(handlerClock);
				digitalClocks.setContext(CActivity.this);
			}
		
		}
		// Registered for the whole lifetime of the screen and unregistered in onDestroy.
		receiveBroadCast = new ReceiveBroadCast();
		IntentFilter filter = new IntentFilter();
		filter.addAction(flag);
		registerReceiver(receiveBroadCast, filter);
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	
	public static CActivity GetInstance()
	{
		return instance;
	}

	protected abstract void InitView();
	
	public int GetTag()
	{
		return 0;
	}
	
	/**
	 * Back finishes the screen and still passes the key to the default handling. The volume keys
	 * return true, which consumes them, so the system does not also change the volume.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				this.finish();
				return super.onKeyDown(keyCode, event);
			
			case KeyEvent.KEYCODE_VOLUME_UP:
				// Local playback moves the phone's music stream by one step and shows the system
				// volume panel.
				if ((DeviceUtil.getInstance(instance).getCurDeviceId().equals(Constants.LOCAL_PLAY_FLAG))) {
					AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
					int curVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVol + 1, AudioManager.FLAG_SHOW_UI);
				}else {
					// Remote playback reads the device's current volume, which arrives as a
					// decimal string and is truncated to an int.
					soundbox = DeviceInfoListener.getCurrentPlayInfo(SharePreferenceDataUtil.getSharedStringData(this,"devid"));
					if (soundbox != null) {
						currentVolume =(int)Double.parseDouble(soundbox.getVolume());
					}
					// Worked example: 98 gives step 5, and min(100, 103) caps the result at 100;
					// 12 gives step 3 and becomes 15.
					if (currentVolume < maxVolume) {
						currentVolume = Math.min(maxVolume, currentVolume + getVolVariable(currentVolume));
					}else if (currentVolume >= 100 && currentVolume <105) {
						currentVolume = 100;
					}
					new SetVoice().execute(currentVolume);
				}
				
			break;

			case KeyEvent.KEYCODE_VOLUME_DOWN:
				if ((DeviceUtil.getInstance(instance).getCurDeviceId().equals(Constants.LOCAL_PLAY_FLAG))) {
					AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
					int curVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVol - 1, AudioManager.FLAG_SHOW_UI);
				}else {
					soundbox = DeviceInfoListener.getCurrentPlayInfo(SharePreferenceDataUtil.getSharedStringData(this,"devid"));
					if (soundbox != null) {
						currentVolume =(int)Double.parseDouble(soundbox.getVolume());
					}
					// Worked example: 12 becomes 9, a value above 100 is pulled back to 100, and a
					// value below 1 is sent as 0.
					if (currentVolume >= minVolume) {
						if (currentVolume <= maxVolume ) {
							currentVolume = currentVolume - getVolVariable(currentVolume);
						}else {
							currentVolume = 100;
						}
					}else {
						currentVolume = 0;
					}
					new SetVoice().execute(currentVolume);
				}
				break;
			default: return super.onKeyDown(keyCode, event);
		}
		
		return true;
	}
	
	public void startActivity(Class<?> clazz)
	{
		startActivity(clazz,null);
	}
	
	/**
	 * Each map entry becomes a string extra; when CollectionUtil finds the map empty, no extras
	 * are added.
	 */
	public void startActivity(Class<?> clazz,Map<String,String> extraMap)
	{
		Intent intent = new Intent();
        intent.setClass(CActivity.GetInstance(), clazz);
        if(CollectionUtil.isNotEmptyMap(extraMap))
        {
        	for (Map.Entry<String, String> entry : extraMap.entrySet())
        	{
        		intent.putExtra(entry.getKey(), entry.getValue());
        	}
        }
        startActivity(intent);
	}
	/**
	 * Sends a volume level to the selected remote device off the main thread.
	 */
	public class SetVoice extends AsyncTask<Integer,Void,Boolean>{

		@Override
		protected Boolean doInBackground(Integer... args) {
			boolean bo = false;
			// The device is looked up again from the saved id so that a change of selected speaker
			// is picked up. The command is sent only when the device is known and online;
			// otherwise false is returned.
			if (DeviceInfoListener.getDeviceList() != null) {
				if (!StringUtils.isEmpty(SharePreferenceDataUtil.getSharedStringData(CActivity.this,"devid"))) {
					device = FrameService.getCurrentDevice(SharePreferenceDataUtil.getSharedStringData(CActivity.this,"devid"),false);
				}
			}else{
				Log.e("error", "--->CActivity : 音箱为集合为null...");
			}
			if (device != null && !device.isOffLine()) {
				bo = DeviceControlImpl.getInstance(device.getDevice().getDeviceid()).setVolume(Integer.valueOf(args[0]));
			}
			
			return bo;
		}

		/**
		 * Any wait dialog is dismissed whether or not the volume call succeeded.
		 */
		protected void onPostExecute(Boolean result) {
			if (DialogUtils.isShowWaitDialog()) {
				DialogUtils.dismissDialog();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * The step grows with the level: 0–5 gives 1, 6–20 gives 3, and 21–100 gives 5. Values outside
	 * 0–100 give 0, so the level stays the same.
	 */
	private int getVolVariable(int vol) {
		int step = 0;
		if (vol >= 0 && vol <= 5) {
			step = 1;
		}else if (vol > 5 && vol <= 20 ) {
			step = 3;
		}else if (vol > 18 && vol <= 100 ) {
			step = 5;
		}
		return step;
	}
	public class ReceiveBroadCast extends BroadcastReceiver {
		
		/**
		 * The "data" extra "close" finishes the screen; any other value asks for the promotion
		 * dialog.
		 */
		public void onReceive(Context context, Intent intent) {
			String key = intent.getStringExtra("data");
			if (key.equals("close")) {
				handlerClock.sendEmptyMessage(1002);
			}else {
				handlerClock.sendEmptyMessage(1121);
			}
			
		}
	}
	/**
	 * The dialog is built lazily and then reused. It is not built while MusicHtmlActivity.type is
	 * "3", which is the type message 1000 sets when it opens the promotion page.
	 */
	public void OpenPSDialog(){
		if (dialog==null) {
			if (!MusicHtmlActivity.type.equals("3")) {
				dialog = new MenuDialog(CActivity.this,R.style.save_DialogTheme,handlerClock);
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						
					}
				});
			}
		}
		
			if (dialog!=null && !dialog.isShowing()) {
				// Zero padding and match-parent sizing make the dialog fill the whole window; show
				// is skipped if the dialog is already visible.
				Window win = dialog.getWindow();
				win.getDecorView().setPadding(0, 0, 0, 0);
				WindowManager.LayoutParams lp = win.getAttributes();
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				lp.height = WindowManager.LayoutParams.MATCH_PARENT;
				win.setAttributes(lp);
				dialog.show();
			}
	}
	/**
	 * Handles messages from the clock, the broadcast receiver and the menu dialog, which all
	 * receive this handler.
	 */
	private Handler handlerClock = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1002:
					finish();
					break;
				case 1121:
					// The dialog is opened only when a promotion with a picture is loaded.
					if (Constants.psBean != null && Constants.psBean.getPopPic() != null) {
						OpenPSDialog();
					}
					break;
				case 1000:
					// Nothing is started when the promotion has no URL.
					String url = "" ;
					if (Constants.psBean != null && Constants.psBean.getUrlInfo() != null) {
						// the placeholder in the URL is replaced with the logged-in user's phone number
						if(Constants.isLogin && Constants.userMode!=null){
							 url=Constants.psBean.getUrlInfo().replace("linker2583781229caodan001", Constants.userMode.getPhone());
						}else{
							 url=Constants.psBean.getUrlInfo();
						}
						Intent intent = new Intent(CActivity.this,MusicHtmlActivity.class);
						intent.putExtra("htmlurl", url);
						intent.putExtra("htmltitle", Constants.psBean.getName());
						intent.putExtra("type", "3");
						startActivity(intent);
					}
					break;
			}
			
		}
	};
	 /**
	  * Built by OpenPSDialog and kept for reuse.
	  */
	 private MenuDialog dialog;
	 /**
	  * Mobile-data warning, kept so that a second one is not opened while it is showing.
	  */
	 private FlowRemindDialog dialogs; 
	 @Override
	protected void onResume() {
		 MyLog.i("server_port", "onResume");
			if (digitalClocks!=null) {
				digitalClocks.setHandler(handlerClock);
				digitalClocks.setContext(this);
			}
			IntentFilter mFilter = new IntentFilter();
			mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); 
	   	    // Registered here and unregistered in onPause, so network changes are handled only
	   	    // while this screen is resumed.
	   	    registerReceiver(myNetReceiver, mFilter);
			super.onResume();
			MobclickAgent.onResume(this);
			MobileAppTracker.onResume(this);
			// A false isActive means onStop saw the app go to the background. The return is then
			// reported for the current module and, when the type is "4" or "5", for the current
			// frequency or album.
			if(isActive==false){
				MyLog.i("server_port", "app 从后台唤醒，进入前台");
				if(!UserBehaviourHttp.modulesId.equals("")){
					UserBehaviourHttp.User_Modules("2", UserBehaviourHttp.modulesId, UserBehaviourHttp.modulesName);
				}
				if(UserBehaviourHttp.type.equals("4")){
					UserBehaviourHttp.User_Freq("5", UserBehaviourHttp.id, UserBehaviourHttp.name);
				}else if(UserBehaviourHttp.type.equals("5")){
					UserBehaviourHttp.User_Album("2", UserBehaviourHttp.id, UserBehaviourHttp.name);
				}
				isActive=true;
			}
	}
	 
 	private ConnectivityManager mConnectivityManager;
 	private NetworkInfo netInfo;
 	
 	@Override
 	protected void onPause() {
	 super.onPause();
	 MyLog.i("server_port", "onPause");
	 if (myNetReceiver!=null) {
		 unregisterReceiver(myNetReceiver);	
	}
	 MobclickAgent.onPause(this);
     MobileAppTracker.onPause(this);
 	}
	 
 	 /**
 	  * Reacts to connectivity changes only during local playback while the bottom player shows
 	  * playing.
 	  */
 	 private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(!action.equals("android.net.conn.CONNECTIVITY_CHANGE"))return;
			if(DeviceUtil.getInstance(CActivity.this).getCurDeviceId().equals(Constants.LOCAL_PLAY_FLAG)) {
				if(PlayButtomView.is_play){
					mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
					netInfo = mConnectivityManager.getActiveNetworkInfo();
					if (netInfo != null && netInfo.isAvailable()) { 
						@SuppressWarnings("unused")
						String name = netInfo.getTypeName();
						// On WiFi, playback that an earlier disconnect paused is resumed.
						if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) { 
							MyLog.i("server_port", "WiFi网络 ");
							if(DeviceUtil.getInstance(CActivity.this).getCurDeviceId().equals(Constants.LOCAL_PLAY_FLAG) && isPlay){
								isPlay = false;
								 MyLog.i("server_port", "wifi网络恢复，恢复播放");
								 MyPlayer.getInstance(CActivity.this).NewPlay();
							}
							is_remind = false;
						} else { 
							MyLog.i("server_port", "2G/3G/4G网络 ");
							// On mobile data the warning is shown once. If the settings do not
							// allow mobile playback, playback is paused first and the user's
							// answer decides whether it restarts.
							if (!is_remind) {
								is_remind = true;
								if (dialogs==null || !dialogs.isShowing()) {
									if (AppSetActivity.is_open_network) {
										dialogs = new FlowRemindDialog(CActivity.this, R.style.remind_DialogTheme, 1);
										dialogs.show();
									} else {
										MyPlayer.getInstance(CActivity.this).mPause();
										dialogs = new FlowRemindDialog(CActivity.this, R.style.remind_DialogTheme, 0);
										dialogs.show();
										dialogs.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {
											
											@Override
											public void SetClick(boolean is_yes) {
												if (is_yes) {
													// Restarting uses the saved play mode and type, and
													// passes "local" only when local music was playing.
													if (Constants.curLocalMusic.equals("local")) {
														MyPlayer.getInstance(CActivity.this).mPlay(PlayRuntimeVariable.curPlayMode, PlayRuntimeVariable.currentPlayType, "local",1);
													}else {
														MyPlayer.getInstance(CActivity.this).mPlay(PlayRuntimeVariable.curPlayMode, PlayRuntimeVariable.currentPlayType,"",1);
													}
												}else {
													if (DialogUtils.isShowWaitDialog()) {
														DialogUtils.dismissDialog();
													}
												}
												dialogs.cancel();
											}
										});
									}
								}

							}
						} 
					} else { 
						MyLog.i("server_port", "网络断开  ");
						// On disconnect, playback that is on is paused, and isPlay marks it to
						// resume when WiFi returns.
						if(DeviceUtil.getInstance(CActivity.this).getCurDeviceId().equals(Constants.LOCAL_PLAY_FLAG) && PlayRuntimeVariable.curPlayStatus==PlayerConstant.PLAY_STATUS_ON){
							MyLog.i("server_port", "网络异常，暂停播放");
							isPlay = true;
							MyPlayer.getInstance(CActivity.this).mPause();
						}
						is_remind = false;
					} 
				}
			}
			
		}

	
	};
	@Override
	protected void onStop() {
		MyLog.i("server_port", "onStop");
		// Only a real move to the background is reported, not a switch between this app's own
		// screens.
		if (!isAppOnForeground()) {
			MyLog.i("server_port", "onStop进入后台");
			if(!UserBehaviourHttp.modulesId.equals("")){
				UserBehaviourHttp.User_Modules("3", UserBehaviourHttp.modulesId, UserBehaviourHttp.modulesName);
			}
			isActive=false;
		}
		super.onStop();
	}
	@Override
	protected void onUserLeaveHint() {
		MyLog.i("server_port", "onUserLeaveHint");
		super.onUserLeaveHint();
	}
	@Override
	protected void onDestroy() {
		// Nulled after unregistering, so a second call does not unregister it again.
		if (receiveBroadCast != null) {
			unregisterReceiver(receiveBroadCast);
			receiveBroadCast = null;
		}
		super.onDestroy();
	}
	/**
	 * Scans the running processes for this package with foreground importance; a null process list
	 * counts as background.
	 */
	public boolean isAppOnForeground() {
        boolean isForeground = false;
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) return isForeground;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)) {
            	isForeground = true;
                break;
            }
        }
        return isForeground;
    }
}
