/*
 * Drives a settings screen whose rows open profile, password, device-settings and about screens,
 * sending the first three to the login screen when no user is logged in. The network and timer
 * switches and the four timer lengths change static fields and then post a code to the handler.
 * The handler saves choices through centeApp and redraws the switch and tick images. A scyt_TIMER
 * broadcast refreshes the remaining time, which is allTimer minus DigitalClocks.timers. The image
 * cache size is measured on each resume and can be emptied from here, and the handler uses views
 * and centeApp that LoadFram assigns.
 */
package com.dravovel.scyt.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovel.scyt.CntCenteApp;
import com.dravovel.scyt.R;
import com.dravovel.scyt.about.AboutMeActivity;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.DigitalClocks;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.login.LoginsActivity;
import com.dravovel.scyt.main1.MainSettingActivity;
import com.dravovel.scyt.mymsg.MyMsgActivity;
import com.dravovel.scyt.user_action.UploadUserAction;
import com.dravovel.scyt.util.DeviceUtil;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.view.PlayButtomView;
import com.dravovel.scyt.view.SettingTopView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 设置页面
 * 
 * */
public class AppSetActivity extends CActivity implements View.OnClickListener {

	private RelativeLayout app_set_g, app_set_x, app_set_z, app_set_q,app_set_about;// 个人资料，修改密码，设置，清除缓存，关于我们
	private ImageView network_is_open,timer_is_open;//网络设置,定时设置
	private RelativeLayout app_set_time,timer_1,timer_2,timer_3,timer_4;//定时部分布局，10，30，60，90分钟
	private ImageView timer_10_image,timer_30_image,timer_60_image,timer_90_image;//定时显示时间
	private SettingTopView topView;
	public CntCenteApp centeApp;
	/**
	 * Static, so the value outlives each instance; loaded from the saved setting in LoadFram,
	 * forced false there when another device is playing, and flipped by the network switch.
	 */
	public static boolean is_open_network;//标示是否开启网络设置
	/**
	 * Timer choice "1" to "4", which setTimerImage maps to 600, 1800, 3600 or 5400 seconds; the
	 * default "2" matches the default allTimer of 1800.
	 */
	public static String type = "2";//标示第几个定时时间
	/**
	 * Not saved through centeApp in this class: it starts false, is flipped by the timer switch
	 * and is cleared in LoadFram when another device is playing.
	 */
	public static boolean is_open_timer = false;//标示是否开启定时
	/**
	 * Timer length in seconds; the shown remainder is allTimer minus DigitalClocks.timers, e.g.
	 * 1800 - 300 = 1500 shows "25:00".
	 */
	public static int allTimer = 1800;
	private TextView timer_residue;//定时剩余时间
	private TextView save_image_size_text;//保存图片大小
	/**
	 * Set by getDiskCacheDir to the cache directory path ending in a separator, so message 805 can
	 * only delete after a size measurement has run.
	 */
	private String save_image_Path;
	private MyBroadcastReciver broadcastReciver;
	/**
	 * Cache size in MB from the last measurement; message 805 skips deletion when it is 0.
	 */
	private double save_image_size;
	private PlayButtomView buttomView;
	/**
	 * Clicks, onResume and the broadcast receiver post codes here instead of touching views
	 * directly. The handler is created with the activity on the main thread, so each message runs
	 * there after the posting call returns.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what){
			case 1001://网络设置
				// The click handler has already flipped is_open_network before posting 1001, so
				// the new value is saved and then drawn.
				centeApp.SaveIsOK("IS_OPEN_NETWORK_SET", is_open_network);
				setNetWorkOpen();
				break;
			case 1002:
				setTimerOpen();
				break;
			case 1003:
				centeApp.SaveSlotId("TIMER_TYPE_SET", type);
				setTimerImage(type, false);
				// Choosing a length restarts the countdown: setTimerImage with isInit false always
				// overwrites allTimer, and the elapsed counter is zeroed.
				DigitalClocks.timers = 0;
				break;
			case 1004:
				// If the elapsed counter passes allTimer the difference is negative, and secToTime
				// then shows "00:00".
				timer_residue.setText(secToTime(AppSetActivity.allTimer-DigitalClocks.timers));
				break;
			case 805:
				// Opening the dialog only when none is showing avoids stacking a second one.
				if(!DialogUtils.isShowWaitDialog()){
					DialogUtils.showWaitDialog(AppSetActivity.this, "清除中，请稍候...", -1);
				}
				// Deletion is skipped when the measured size is already 0. deleteDir also removes
				// the cache directory itself. The dialog is closed either way; the size is reset
				// only when the condition holds.
				if(save_image_size == 0 || deleteDir(new File(save_image_Path))){
					if(DialogUtils.isShowWaitDialog()){
						DialogUtils.dismissDialog();
					}
					Toast.makeText(AppSetActivity.this, "图片缓存清除成功", Toast.LENGTH_SHORT).show();
					save_image_size = 0;
					save_image_size_text.setText(m2(save_image_size)+"MB");
				}else{
					if(DialogUtils.isShowWaitDialog()){
						DialogUtils.dismissDialog();
					}
					Toast.makeText(AppSetActivity.this, "图片缓存清除失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case 806:
				// Re-measuring also refreshes save_image_Path, which the clear action deletes.
				save_image_size = getDiskCacheDir(AppSetActivity.this);
				save_image_size_text.setText(m2(save_image_size)+"MB");
				break;
			}
		}
	};
	/**
	 * Formats seconds as MM:SS under one hour and as HH:MM:SS otherwise, e.g. 75 gives minute 1
	 * and second 15, so "01:15", and 5400 gives hour 1, minute 30 and second 0, so "01:30:00".
	 * Zero or negative input gives "00:00", and 100 hours or more is capped at "99:59:59".
	 */
	public static String secToTime(int time) {  
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		int second = 0;
		if (time <= 0)
			return "00:00";
		else {
			minute = time / 60;
			if (minute < 60) {
				second = time % 60;
				timeStr = unitFormat(minute) + ":" + unitFormat(second);
			} else {
				hour = minute / 60;
				if (hour > 99)
					return "99:59:59";
				minute = minute % 60;
				second = time - hour * 3600 - minute * 60;
				timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
						+ unitFormat(second);
			}
		}
		return timeStr;
	}

	/**
	 * Pads 0 to 9 to two digits; other values print unchanged, e.g. 7 gives "07" and 123 gives
	 * "123".
	 */
	public static String unitFormat(int i) {
		String retStr = null;
		if (i >= 0 && i < 10)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}

	@Override
	protected void LoadFram() {
		setContentView(R.layout.app_set_activity);
		centeApp = (CntCenteApp) getApplication();
		app_set_g = (RelativeLayout) findViewById(R.id.app_set_g);
		app_set_g.setOnClickListener(this);
		app_set_x = (RelativeLayout) findViewById(R.id.app_set_x);
		app_set_x.setOnClickListener(this);
		app_set_z = (RelativeLayout) findViewById(R.id.app_set_z);
		app_set_z.setOnClickListener(this);
		app_set_q = (RelativeLayout) findViewById(R.id.app_set_q);
		app_set_q.setOnClickListener(this);
		app_set_about = (RelativeLayout) findViewById(R.id.app_set_about);
		app_set_about.setOnClickListener(this);
		network_is_open = (ImageView) findViewById(R.id.network_is_open);
		network_is_open.setOnClickListener(this);
		timer_is_open = (ImageView) findViewById(R.id.timer_is_open);
		timer_is_open.setOnClickListener(this);
		app_set_time = (RelativeLayout) findViewById(R.id.app_set_time);
		timer_1 = (RelativeLayout) findViewById(R.id.timer_1);
		timer_1.setOnClickListener(this);
		timer_2 = (RelativeLayout) findViewById(R.id.timer_2);
		timer_2.setOnClickListener(this);
		timer_3 = (RelativeLayout) findViewById(R.id.timer_3);
		timer_3.setOnClickListener(this);
		timer_4 = (RelativeLayout) findViewById(R.id.timer_4);
		timer_4.setOnClickListener(this);
		timer_10_image  = (ImageView) findViewById(R.id.timer_10_image);
		timer_30_image  = (ImageView) findViewById(R.id.timer_30_image);
		timer_60_image  = (ImageView) findViewById(R.id.timer_60_image);
		timer_90_image  = (ImageView) findViewById(R.id.timer_90_image);
		timer_residue = (TextView) findViewById(R.id.timer_residue);
		save_image_size_text = (TextView) findViewById(R.id.save_image_size_text);
		topView = (SettingTopView)findViewById(R.id.top_view);
		topView.setTitleStr("设置");  
		topView.setRefreshFlag(-1);
		topView.setCallBack(new SettingTopView.SetCallBack() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onBackClick() {
				AppSetActivity.this.finish();
				overridePendingTransition(0, R.anim.new_push_right_out);
			}
		});
		is_open_network = centeApp.GetIsOK("IS_OPEN_NETWORK_SET", false);
		type = centeApp.GetStrings("TIMER_TYPE_SET", "2");
		// When the current device is not the local-play one, both switches are turned off in
		// memory only, and the saved network setting is left as it was.
		if(!DeviceUtil.getInstance(this).getCurDeviceId().equals(Constants.LOCAL_PLAY_FLAG)){
			is_open_network = false;
			is_open_timer = false;
		}
		// With isInit true, allTimer is kept while a timer is running, so reopening this screen
		// does not reset a countdown in progress.
		setTimerImage(type,true);
		setTimerOpen();
		setNetWorkOpen();
		buttomView = (PlayButtomView) findViewById(R.id.bottom_play);
		broadcastReciver = new MyBroadcastReciver();
		 IntentFilter intentFilter = new IntentFilter("scyt_TIMER");
		// Unregistered only in onDestroy, so the remaining-time text keeps updating while the
		// screen is paused.
		registerReceiver(broadcastReciver, intentFilter);
	}

	private void setNetWorkOpen(){
		if(is_open_network){
			network_is_open.setImageResource(R.drawable.open_yes);
		}else{
			network_is_open.setImageResource(R.drawable.open_no);
		}
	}
	
	/**
	 * The length choices and remaining time are visible only while the timer is on.
	 */
	private void setTimerOpen(){
		if(is_open_timer){
			app_set_time.setVisibility(View.VISIBLE);
			timer_is_open.setImageResource(R.drawable.open_yes);
			timer_residue.setVisibility(View.VISIBLE);
		}else{
			app_set_time.setVisibility(View.GONE);
			timer_is_open.setImageResource(R.drawable.open_no);
			timer_residue.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Maps type "1" to "4" to 600, 1800, 3600 or 5400 seconds and ticks the matching image. An
	 * unknown type changes neither allTimer nor the images, but it still refreshes the text.
	 */
	private void setTimerImage(String types,boolean isInit){
		if(types.equals("1")){// 10min
			if(isInit){
				if(!is_open_timer){
					allTimer = 600;
				}
			}else{
				allTimer = 600;
			}
			timer_10_image.setImageResource(R.drawable.timer_yes);
			timer_30_image.setImageResource(R.drawable.timer_no);
			timer_60_image.setImageResource(R.drawable.timer_no);
			timer_90_image.setImageResource(R.drawable.timer_no);
		}else if(types.equals("2")){// 30min
			if(isInit){
				if(!is_open_timer){
					allTimer = 1800;
				}
			}else{
				allTimer = 1800;
			}
			timer_10_image.setImageResource(R.drawable.timer_no);
			timer_30_image.setImageResource(R.drawable.timer_yes);
			timer_60_image.setImageResource(R.drawable.timer_no);
			timer_90_image.setImageResource(R.drawable.timer_no);
		}else if(types.equals("3")){// 60min
			if(isInit){
				if(!is_open_timer){
					allTimer = 3600;
				}
			}else{
				allTimer = 3600;
			}
			timer_10_image.setImageResource(R.drawable.timer_no);
			timer_30_image.setImageResource(R.drawable.timer_no);
			timer_60_image.setImageResource(R.drawable.timer_yes);
			timer_90_image.setImageResource(R.drawable.timer_no);
		}else if(types.equals("4")){// 90min
			if(isInit){
				if(!is_open_timer){
					allTimer = 5400;
				}
			}else{
				allTimer = 5400;
			}
			timer_10_image.setImageResource(R.drawable.timer_no);
			timer_30_image.setImageResource(R.drawable.timer_no);
			timer_60_image.setImageResource(R.drawable.timer_no);
			timer_90_image.setImageResource(R.drawable.timer_yes);
		}
		// Shows the full length, not the remaining time; the next scyt_TIMER broadcast replaces it
		// with allTimer minus the elapsed time.
		timer_residue.setText(secToTime(allTimer));
	}
	
	@Override
	protected void setId() {

	}

	@Override
	protected void InitView() {

	}

	public void onClick(View view) {
		// The three account rows need both Constants.isLogin and a non-null Constants.userMode, or
		// they open the login screen and stop. The network and timer switches act only for the
		// local-play device and show a toast otherwise.
		switch (view.getId()) {
		case R.id.app_set_g:
			if(!Constants.isLogin||Constants.userMode==null){
				loginInfo();
				break;
			}
			MobclickAgent.onEvent(this,"user_action_editInfo");
			UploadUserAction.MobileAppTracker("个人资料编辑","edit_interface","editInfo",this);
			if(Constants.isLogin){
				Intent msg = new Intent();
				msg.setClass(this, MyMsgActivity.class);
				startActivity(msg);
			}
			break;
		case R.id.app_set_x:
			if(!Constants.isLogin||Constants.userMode==null){
				loginInfo();
				break;
			}
			Intent intentx = new Intent();
			intentx.setClass(this, AmendPassActivity.class);
			startActivity(intentx);
			break;
		case R.id.app_set_z:
			if(!Constants.isLogin||Constants.userMode==null){
				loginInfo();
				break;
			}
			Intent intent =new Intent();
			intent.putExtra("TAG", "1");
			intent.setClass(this,MainSettingActivity.class);
			startActivity(intent);
			break;
		case R.id.network_is_open:
			if(DeviceUtil.getInstance(this).getCurDeviceId().equals(Constants.LOCAL_PLAY_FLAG)){
				if(is_open_network){
					is_open_network = false;
				}else{
					is_open_network = true;
				}
				handler.sendEmptyMessage(1001);
			}else{
				Toast.makeText(this, "正在云听宝播放，此项不可操作", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.app_set_q://清除图片缓存
			handler.sendEmptyMessage(805);
			break;
		case R.id.timer_is_open:
			if(DeviceUtil.getInstance(this).getCurDeviceId().equals(Constants.LOCAL_PLAY_FLAG)){
				if(is_open_timer){
					is_open_timer = false;
				}else{
					// Turning the timer on zeroes the elapsed counter, so the countdown starts
					// from the full allTimer.
					DigitalClocks.timers = 0;
					is_open_timer = true;
				}
				handler.sendEmptyMessage(1002);
			}else{
				Toast.makeText(this, "正在云听宝播放，此项不可操作", Toast.LENGTH_SHORT).show();
			}
			break;
		// The length rows work for any device; they only set type, and handler code 1003 saves it,
		// recomputes allTimer and restarts the count.
		case R.id.timer_1://10min
			type = "1";
			handler.sendEmptyMessage(1003);
			break;
		case R.id.timer_2://30min
			type = "2";
			handler.sendEmptyMessage(1003);
			break;
		case R.id.timer_3://60min
			type = "3";
			handler.sendEmptyMessage(1003);
			break;
		case R.id.timer_4://90min
			type = "4";
			handler.sendEmptyMessage(1003);
			break;
		case R.id.app_set_about:
			MobclickAgent.onEvent(this,"user_action_aboutUs");
			UploadUserAction.MobileAppTracker("关于页","menu_interface","aboutUs",this);
			Intent intent5 = new Intent();
			intent5.setClass(this, AboutMeActivity.class);
			startActivity(intent5);
			overridePendingTransition(R.anim.new_push_right_in, R.anim.new_push_left_out);
			break;
		}
	}
	

	/**
	 * 跳到登录页面
	 */
	private void loginInfo() {
		Intent intent = new Intent(this, LoginsActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_open, 0);
		}
	@Override
	protected void onResume() {
		// Posting 806 measures the cache after onResume returns, but the directory walk still runs
		// on the main thread.
		handler.sendEmptyMessage(806);
		// The player bar's receiver is registered only while resumed, paired with CancalReceiver
		// in onPause.
		if(buttomView!=null)
			buttomView.registBrocast();
		super.onResume();
	}
	@Override
	protected void onPause() {
		if(buttomView!=null)
			buttomView.CancalReceiver();
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// The null check and reset keep unregisterReceiver from running twice for the same
		// receiver.
		if(broadcastReciver!=null){
			unregisterReceiver(broadcastReciver);
			broadcastReciver = null;
		}
		super.onDestroy();
	}
	 private class MyBroadcastReciver extends BroadcastReceiver {
         @Override
         public void onReceive(Context context, Intent intent) {
        	 if (intent.getAction().equals("scyt_TIMER")) {
        		 handler.sendEmptyMessage(1004);
             }
         }
     }
	 /**
	  * Formats with exactly two decimals and at least one integer digit, e.g. 0 gives "0.00" and
	  * 3.14159 gives "3.14".
	  */
	 public String m2(double size) {
			DecimalFormat df = new DecimalFormat("######0.00");
			return df.format(size);
	}
	 /**
	  * Deletes children depth-first, because a directory can be removed only once it is empty, and
	  * returns false at the first failure. A plain file is deleted directly.
	  */
	 private static boolean deleteDir(File dir) {
		    if (dir.isDirectory()) {
		    	String[] children = dir.list();
		        for (int i = 0; i < children.length; i++) {
		            boolean success = deleteDir(new File(dir, children[i]));
		            if (!success) {
		                return false;
		            }
		        }
		    }
		    return dir.delete();
	}
	 //递归求取目录大小，以MB为单位
    public static double getDirSize(File file) {
    	// A missing path counts as 0; each file adds its length in MB, e.g. two 512 KB files give
    	// 0.5 + 0.5 = 1.0.
    	double size = 0;
        //判断文件是否存在
        if (file.exists()) {
            //如果是目录，递归计算其内容的总大小
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                for (File f : children){
                	size = size+getDirSize(f);
                }
            } else {//如果是文件，则直接返回其大小,以MB为单位
                size = (double) file.length() / 1024/1024;
            }
        }
        return size;
    }
    /**
     * Uses the external cache directory when storage is mounted and the internal one otherwise.
     * Any exception is swallowed and 0 is returned, which then makes message 805 skip deletion.
     */
    public  double getDiskCacheDir(Context context) {
    	double size = 0;
		String cachePath = null;
		try {
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				cachePath = context.getExternalCacheDir().getPath();
			} else {
				cachePath = context.getCacheDir().getPath();
			}
			save_image_Path = cachePath + File.separator;
			size = getDirSize(new File(save_image_Path));
		} catch (Exception e) {
		}
		
		return size;
	}
}
