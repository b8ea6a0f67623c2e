/*
 * Shows a firmware version passed in by intent and lets the user upgrade the device whose id is
 * stored under "devid". Confirming opens a dialog, and if DeviceState allows it the button is
 * disabled, a wait dialog is shown and firmwareUpdate starts a worker thread. That thread calls
 * DeviceControlImpl and reports through mHandler: 106 closes this screen and opens
 * FirmwareStateActivity with the URL and version, and 103 re-enables the button and shows the text
 * in info.
 */
package com.dravovel.scyt.setting;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hzlh.cloudbox.deviceinfo.DeviceControlImpl;
import com.dravovel.scyt.CntCenteApp;
import com.dravovel.scyt.R;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.mode.DeviceDisplay;
import com.dravovel.scyt.service.FrameService;
import com.dravovel.scyt.util.DeviceState;
import com.dravovel.scyt.util.DialogShow;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.ICallBack;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.scyt.util.TimerUtils;
import com.dravovel.scyt.view.SettingTopView;

public class FirmwareActivity extends CActivity {
	private TextView vFirmwareVersion;
	private LinearLayout confirmLly;
	private Button confirmBtn;
	private String devId = "";
	private int initState = 0;
	private int state = 0;
	
	private SettingTopView topView;
	private String hardUpdateUrl;
	/**
	 * Written by the worker thread just before it posts 103, then read by the handler on the main
	 * thread.
	 */
	private String info="";
	private DeviceDisplay device = null;
	String url = "";
	String softNo = "";// 固件版本
	String isSuccess = ""; 
	
	/**
	 * Created on the main thread, so messages posted from the worker thread run there and may
	 * touch views.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 103:
				confirmBtn.setClickable(true);
				if(DialogUtils.isShowWaitDialog()){
					DialogUtils.dismissDialog();
				}
				Toast.makeText(FirmwareActivity.this, info,
						Toast.LENGTH_LONG).show();
				break;

			case 106:
				confirmBtn.setClickable(true);
				if(DialogUtils.isShowWaitDialog()){
					DialogUtils.dismissDialog();
				}
				// Finishing first takes this screen off the back stack before the status screen
				// opens; the state extra is sent empty.
				finish();
				Intent intent = new Intent(FirmwareActivity.this,FirmwareStateActivity.class);
				intent.putExtra("firmwareUrl", hardUpdateUrl);
				intent.putExtra("softNo", softNo);
				intent.putExtra("state", "");
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void InitView() {

	}

	@Override
	protected void LoadFram() {
		setContentView(R.layout.firmware_activity);

		devId = SharePreferenceDataUtil.getSharedStringData(
				FirmwareActivity.this, "devid");
		// Looked up once at load; the worker thread later reads device.getDevice() from it.
		device = FrameService.getCurrentDevice(devId, false);

		Intent intent = getIntent();
		hardUpdateUrl = intent.getStringExtra("firmwareUrl");
		softNo = intent.getStringExtra("softNo");
		isSuccess = intent.getStringExtra("isSuccess");
		vFirmwareVersion = (TextView) findViewById(R.id.firmware_version);
		vFirmwareVersion.setText(softNo);
		confirmLly = (LinearLayout) findViewById(R.id.firmware_confirm_lly);
		confirmBtn = (Button) findViewById(R.id.firmware_confirm);
		
		topView = (SettingTopView)findViewById(R.id.firmware_top_view);
		topView.setTitleStr("固件升级");  
		topView.setRefreshFlag(-1);
		topView.setCallBack(new SettingTopView.SetCallBack() {
			@Override
			public void onRefresh() {
				
			}

			@Override
			public void onBackClick() {
				FirmwareActivity.this.finish();
			}
		});
		
		
		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The click goes on only when TimerUtils.isRepeatTooShort() returns true.
				if(!TimerUtils.isRepeatTooShort()){
					return;
				}
				DialogShow.dialogShow4(FirmwareActivity.this, "提示", "继续","取消",
						getResources().getString(R.string.firmware_msg),
						new ICallBack() {
							@Override
							public boolean OnCallBackDispath(boolean bSucceed,
									Object obj) {
								if(DeviceState.isDeviceState(FirmwareActivity.this)){
									confirmBtn.setClickable(false);
									if(!DialogUtils.isShowWaitDialog()){
										DialogUtils.showWaitDialog(FirmwareActivity.this, "升级中...", -1);
									}
									firmwareUpdate();
								}
								return false;
							}
						});
			}

		});
		// Boolean.valueOf is true only for "true", ignoring case; a missing extra gives null and
		// so false, which leaves the button enabled.
		boolean suc = Boolean.valueOf(isSuccess);
		if(suc){
			confirmBtn.setTextColor(getResources().getColor(R.color.button_text_no));
			confirmBtn.setBackgroundResource(R.color.button_bg_no);
			confirmBtn.setClickable(false);
		}else{
			confirmBtn.setTextColor(getResources().getColor(R.color.button_text_yes));
			confirmBtn.setBackgroundResource(R.color.button_bg_yes);
			confirmBtn.setClickable(true);
		}
	}
	

	@Override
	protected void setId() {
		// Takes this screen's id from the application by name and stores it in the id field
		// inherited from CActivity.
		id = 	CntCenteApp.getApplication().getActivityId("FirmwareActivity");	
	}
	
	/**
	 * Both device calls run off the main thread. The state check fills initState, and only the
	 * upgrade call's boolean chooses between 106 and 103.
	 */
	private void firmwareUpdate(){
		new Thread(new Runnable() {

			@Override
			public void run() {
				initState = DeviceControlImpl.getInstance(devId).checkUpgradeState_my(device.getDevice());
				boolean suc = DeviceControlImpl.getInstance(devId).checkUpgrade_my(hardUpdateUrl);
				if (suc) {
					Message msg = new Message();
					msg.what = 106;
					mHandler.sendMessage(msg);
				} else {
					info = "固件升级失败";
					Message msg = new Message();
					msg.what = 103;
					mHandler.sendMessage(msg);
				}
			}
		}).start();
		
	}
}
