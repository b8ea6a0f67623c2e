/*
 * Decides whether the device selected under "devid" in shared preferences may be controlled,
 * looking it up through FrameService and reading its "<devid>telnet" flag. Both methods return
 * false and show a one-button notice through DialogShow.dialogShow3 when no device id is stored,
 * or when the device is offline without the telnet flag. They differ only for an offline device
 * with the telnet flag set: isDeviceState rejects it with a telnet notice, and isDeviceOffLine
 * accepts it.
 */
package com.dravovel.scyt.util;

import android.content.Context;

import com.dravovel.scyt.R;
import com.dravovel.scyt.mode.DeviceDisplay;
import com.dravovel.scyt.service.FrameService;

public class DeviceState {
	/**
	 * 判断当前设备是否在线，是否Telnet，返回true表示可以控制，false则不能控制
	 * 
	 * @param cxt
	 * @return
	 */
	public static boolean isDeviceState(Context cxt) {
		boolean flag = false;
		String dId = SharePreferenceDataUtil.getSharedStringData(cxt, "devid");
		DeviceDisplay dev = FrameService.getCurrentDevice(dId, false);
		boolean isTelnet = SharePreferenceDataUtil.getSharedBooleanData(cxt, dId + "telnet");
		// A device that FrameService cannot find is treated as offline.
		boolean isOffLine = true;

		if (dev != null)
			isOffLine = dev.isOffLine();

		// The empty-id check comes first, so a missing id shows the not-found message even though
		// that device also counts as offline.
		if (StringUtils.isEmpty(dId)) {
			flag = false;
			com.dravovel.scyt.util.DialogShow.dialogShow3(cxt, "提示", cxt.getResources().getString(R.string.not_find_device_state), null);
		} else if (isOffLine) {
			if (isTelnet) {
				flag = false;
				com.dravovel.scyt.util.DialogShow.dialogShow3(cxt, "提示", cxt.getResources().getString(R.string.device_telnet_state), null);
			} else {
				flag = false;
				com.dravovel.scyt.util.DialogShow.dialogShow3(cxt, "提示", cxt.getResources().getString(R.string.device_offline_state), null);
			}
		} else {
			flag = true;
		}

		return flag;
	}

	/**
	 * 判断当前设备是否在线，是否Telnet，返回true表示可以控制，false则不能控制
	 * 
	 * @param cxt
	 * @return
	 */
	public static boolean isDeviceOffLine(Context cxt) {
		boolean flag = false;
		String dId = SharePreferenceDataUtil.getSharedStringData(cxt, "devid");
		DeviceDisplay dev = FrameService.getCurrentDevice(dId, false);
		boolean isTelnet = SharePreferenceDataUtil.getSharedBooleanData(cxt,
				dId + "telnet");
		boolean isOffLine = true;

		if (dev != null)
			isOffLine = dev.isOffLine();

		if (StringUtils.isEmpty(dId)) {
			flag = false;
			com.dravovel.scyt.util.DialogShow.dialogShow3(cxt, "提示", cxt
					.getResources().getString(R.string.not_find_device_state),
					null);
		} else if (isOffLine) {
			// Unlike isDeviceState, an offline device with the telnet flag passes here without a
			// dialog.
			if (isTelnet) {
				flag = true;
			} else {
				flag = false;
				com.dravovel.scyt.util.DialogShow.dialogShow3(cxt, "提示", cxt
						.getResources()
						.getString(R.string.device_offline_state), null);
			}
		} else {
			flag = true;
		}

		return flag;
	}
}
