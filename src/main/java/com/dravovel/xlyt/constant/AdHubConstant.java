/*
 * Static AdHub ad settings: the app id, two ad-unit ids and the showAdHub switch, all mutable.
 */
package com.dravovel.xlyt.constant;

import android.content.Context;

/**
 * AdHub 广告配置
 */
public class AdHubConstant {
    public static String APP_ID = "YOUR_ADHUB_APP_ID";
    /*** 开屏广告位 */
    public static String SPLASH_AD_UNIT_ID = "YOUR_ADHUB_SPLASH_UNIT_ID";
    /*** 直播间广告位 */
    public static String LIVE_AD_UNIT_ID = "YOUR_ADHUB_LIVE_UNIT_ID";
    /*** 启动时后台是否配置了 AdHub 广告 */
    public static boolean showAdHub = false;

    /**
     * 每次启动重置，由启动页按后台配置打开
     */
    public static void init(Context context) {
        // The context is unused. init only clears the flag, so showAdHub stays false until
        // something sets it again.
        showAdHub = false;
    }
}
