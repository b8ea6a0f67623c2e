package com.dravovel.scyt.fast_connect;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描附近的 Wi-Fi
 */
public class WifiAdmin {

	private final WifiManager wifiManager;

	public WifiAdmin(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public void startScan() {
		if (wifiManager != null) {
			wifiManager.startScan();
		}
	}

	/** 上次扫描的结果（去掉没有名称的） */
	public List<ScanResult> getWifiList() {
		List<ScanResult> list = new ArrayList<ScanResult>();
		List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
		if (results != null) {
			for (ScanResult r : results) {
				if (r.SSID != null && r.SSID.length() > 0) {
					list.add(r);
				}
			}
		}
		return list;
	}
}
