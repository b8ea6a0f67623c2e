package com.dravovel.xlyt.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * 通知栏样式
 */
public class NotificationUtils {

    /**
     * 系统通知栏文字是否为浅色（深色背景）
     */
    public static boolean isDarkNotificationTheme(Context context) {
        TypedValue value = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true);
        if (!found || value.type < TypedValue.TYPE_FIRST_COLOR_INT || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
            return false;
        }
        int color = value.data;
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }
}
