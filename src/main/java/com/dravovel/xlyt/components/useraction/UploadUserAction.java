/*
 * Static helpers that forward app-level tracking events. User action counts and app start, login
 * and logout go straight to the CountBehaviorApi singleton. getMacAddress reads the Wi-Fi MAC for
 * use as an identifier. The public appTracker overloads fill the level and filter slots with "-"
 * and normalize a null subject and event name before delegating to private overloads that take the
 * full argument list.
 */
package com.dravovel.xlyt.components.useraction;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.dravovel.xlyt.Api.countBehavior.CountBehaviorApi;

public class UploadUserAction {
    /**
     * Prefix for log lines, also used by VideoTrackerHelper.
     */
    public static final String APP_TRACKER_TAG = "MobileAppTracker";
    public static void UploadAction(String pid, String cid, String providerCode, String type, String channelType) {
        CountBehaviorApi.getInstance().countUserAction(pid, cid, providerCode, type, channelType);
    }

    /**
     * MAC地址，获取不到时返回 000000000000
     */
    public static String getMacAddress(Context ctx) {
        // Kept when there is no Wi-Fi service, no connection info or an empty address, or when any
        // exception is thrown.
        String mac = "000000000000";
        try {
            WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifi_status = wm == null ? null : wm.getConnectionInfo();
            if (wifi_status != null && !TextUtils.isEmpty(wifi_status.getMacAddress())) {
                // Colons are stripped, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff", the same
                // 12-character shape as the default.
                mac = wifi_status.getMacAddress().replace(":", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    public static void appTracker(Activity pp, String iSubject, String iEvent, String iContent,
                                  String extendProperty16 ,  String extendProperty10 ,String extendProperty11
    ) {
        // A null subject or extendProperty16 becomes "-"; iEvent, iContent and the last two
        // properties pass through as given, even when null.
        appTracker(pp, "-", iSubject == null ? "-" : iSubject, "-", iEvent, iContent, extendProperty16 == null ? "-" : extendProperty16,
                extendProperty10 , extendProperty11);
    }

    public static void appTracker(Fragment pp, String iSubject, String iEvent, String iContent,
                                  String extendProperty16 , String extendProperty10 ,String extendProperty11
         ) {
        appTracker(pp, "-", iSubject == null ? "-" : iSubject, "-", iEvent, iContent, extendProperty16 == null ? "-" : extendProperty16,
                extendProperty10 , extendProperty11);
    }

    private static void appTracker(Activity parent, String iLevel, String iSubject, String iFilter, String iEvent, String iContent , String eventName ,String extendProperty10 ,String extendProperty11) {

    }
    private static void appTracker(Fragment parent, String iLevel, String iSubject, String iFilter, String iEvent, String iContent , String eventName ,String extendProperty10 ,String extendProperty11) {

    }


    /**
     * Start, online and close map to the API's start, login and logout counts respectively.
     */
    public static void IphoneStart() {
        CountBehaviorApi.getInstance().countUserStart();
    }

    public static void IphoneOnline() {
        CountBehaviorApi.getInstance().countUserLogin();
    }

    public static void IphoneClose() {
        CountBehaviorApi.getInstance().countUserLogout();
    }

}
