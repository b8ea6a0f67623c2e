// Stand-in for the maker's base SDK class com.hzlh.sdk.util.YToast (the SDK is not published).
// Shows android Toasts.
package com.hzlh.sdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class YToast {

    public static void shortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void shortToast(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void longToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                msg, duration).show();
    }
}
