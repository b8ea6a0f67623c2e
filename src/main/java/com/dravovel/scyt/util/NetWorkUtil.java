/*
 * Static helpers that read system services. They report the active network's class, check whether
 * a service with a matching class name is running, and build the local WebService URL from the
 * Wi-Fi IPv4 address.
 */
package com.dravovel.scyt.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.dravovel.scyt.localhttpserver.WebService;

import java.util.List;

/**
 * 网络相关工具类
 */
public class NetWorkUtil {

	/**
	 * 当前网络类型："WIFI"、"2G"、"3G"、"4G"；无网络时返回 ""
	 */
	public static String GetNetworkType(Context context) {
		String strNetworkType = "";
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no connectivity service or no active network, the result stays "".
		NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				strNetworkType = "WIFI";
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				switch (networkInfo.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					strNetworkType = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					strNetworkType = "4G";
					break;
				// Mobile subtypes not listed as 2G or LTE, including unknown ones, are reported as
				// "3G".
				default:
					strNetworkType = "3G";
					break;
				}
			} else {
				// Other connected types return the system's type name as it stands.
				strNetworkType = networkInfo.getTypeName();
			}
		}
		return strNetworkType;
	}

	/**
	 * 名称中含有 serviceName 的服务是否在运行
	 */
	public static boolean isServiceRunning(Context context, String serviceName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return false;
		}
		// Only up to 100 running services are examined.
		List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(100);
		if (services == null) {
			return false;
		}
		for (ActivityManager.RunningServiceInfo info : services) {
			// A substring match on the full class name, so a short serviceName can match several
			// services.
			if (info.service != null && info.service.getClassName().contains(serviceName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 本地 web 服务器（WebService）的地址，如 http://192.168.1.5:8088/ ；
	 * 不在 WIFI 下（无 IP）时返回 ""
	 */
	public static String getLocalServerUrl(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wm == null) {
			return "";
		}
		WifiInfo info = wm.getConnectionInfo();
		int ip = info == null ? 0 : info.getIpAddress();
		// 0 means the Wi-Fi connection has no IPv4 address, so no URL is built.
		if (ip == 0) {
			return "";
		}
		// The address int is little-endian, with the low byte as the first octet. Example:
		// 0x0501A8C0 gives 192.168.1.5.
		String ipStr = (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
		return "http://" + ipStr + ":" + WebService.PORT + "/";
	}
}
