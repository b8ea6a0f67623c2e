// Stand-in for Umeng analytics (com.umeng.analytics, not on Maven Central): MobclickAgent. The
// stand-in sends nothing; page and event reports are dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
