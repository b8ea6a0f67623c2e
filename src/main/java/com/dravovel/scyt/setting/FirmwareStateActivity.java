/*
 * Shows the target firmware version from the "softNo" extra and a status line that starts as a
 * querying message. queryState looks up the current device by the stored "devid" and asks it for
 * its upgrade state on a worker thread. It then posts the matching text back to the main thread.
 */
package com.dravovel.scyt.setting;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.PlainPage;
import com.dravovel.scyt.mode.DeviceDisplay;
import com.dravovel.scyt.service.FrameService;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.hzlh.cloudbox.deviceinfo.DeviceControlImpl;

/**
 * 固件升级状态：显示要升级到的版本，并向设备查询升级状态
 * （1：下载中，2：安装中，3：已完成，其余：设备未回应）
 */
public class FirmwareStateActivity extends CActivity {

	private TextView stateTxt;
	/**
	 * Main-looper handler that lets the worker thread update the status view.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void LoadFram() {
		LinearLayout root = PlainPage.page(this, "固件升级");
		String softNo = getIntent().getStringExtra("softNo");
		PlainPage.text(root, "固件版本：" + (softNo == null ? "" : softNo), 15);
		stateTxt = PlainPage.text(root, "正在查询升级状态...", 15);
		queryState();
	}

	private void queryState() {
		final String devId = SharePreferenceDataUtil.getSharedStringData(this, "devid");
		// Looked up on the calling thread; a null device skips the device query and is reported as
		// state 0.
		final DeviceDisplay device = FrameService.getCurrentDevice(devId, false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 0 and any code other than 1, 2 or 3 fall through to the default "not responding"
				// text.
				final int state = device == null ? 0
						: DeviceControlImpl.getInstance(devId).checkUpgradeState_my(device.getDevice());
				handler.post(new Runnable() {
					@Override
					public void run() {
						stateTxt.setText(stateText(state));
					}
				});
			}
		}).start();
	}

	/**
	 * Static and package-private, so the mapping works without an activity instance.
	 */
	static String stateText(int state) {
		switch (state) {
		case 1:
			return "固件下载中，请勿断电";
		case 2:
			return "固件安装中，请勿断电";
		case 3:
			return "固件升级完成";
		default:
			return "设备未回应，请确认云听宝在线后重试";
		}
	}

	@Override
	protected void setId() {
	}

	@Override
	protected void InitView() {
	}
}
