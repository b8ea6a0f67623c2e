// Stand-in for the maker's base SDK class com.hzlh.sdk.util.YLog (the SDK is not published).
// Writes to android.util.Log under one tag; p() is the player's log line.
package com.hzlh.sdk.util;

import android.util.Log;

public class YLog {
    private static final String TAG = "YLog";

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void p(String msg) {
        Log.i(TAG + "-player", String.valueOf(msg));
    }
}
