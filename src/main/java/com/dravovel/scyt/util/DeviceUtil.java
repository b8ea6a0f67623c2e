/*
 * Process-wide singleton that returns the current device id stored under "devid" in shared
 * preferences.
 */
package com.dravovel.scyt.util;

import android.content.Context;

/**
 * 设备相关操作工具类
 * 
 *
 */
public class DeviceUtil {
	private static DeviceUtil instance;
	private Context context;

	public DeviceUtil(Context context) {
		this.context = context;
	}

	public static DeviceUtil getInstance(Context context) {
		// Only the Context from the first call is kept; contexts passed to later calls are
		// ignored.
		if (instance == null)
			instance = new DeviceUtil(context);
		return instance;
	}

	public String getCurDeviceId() {
		return SharePreferenceDataUtil.getSharedStringData(context, "devid");
	}
}
