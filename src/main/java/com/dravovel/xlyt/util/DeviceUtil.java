package com.dravovel.xlyt.util;

import android.content.Context;
import android.os.Build;

/**
 * 设备信息
 */
public class DeviceUtil {

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 网络环境：WIFI、MOBILE，无网络为 "NONE"
     */
    public static String getNetworkType(Context context) {
        String type = NetWorkUtil.GetNetworkType(context);
        return type.isEmpty() ? "NONE" : type;
    }
}
