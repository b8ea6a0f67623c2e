/*
 * Wraps SPUtils with typed static getters and setters keyed by a string, each call fetching the
 * SPUtils instance for the given context. Reads and writes for one key must use the same type,
 * since each pair calls the matching SPUtils method.
 */
package com.dravovel.xlyt.util;

import android.content.Context;

import com.hzlh.sdk.util.SPUtils;

/**
 * 本地设置。与 SPUtils 存在同一个文件中，所以 SPUtils.putObj 存入的对象可以按 JSON 字符串读出。
 * 取不到时字符串为 ""，数字为 0，布尔为 false。
 */
public class SharePreferenceDataUtil {

    public static String getSharedStringData(Context context, String key) {
        String value = SPUtils.getInstance(context).getString(key);
        // Null is turned into "", so callers can test the result with isEmpty and never get null.
        return value == null ? "" : value;
    }

    public static void setSharedStringData(Context context, String key, String value) {
        // Values written here are read back by getSharedStringData under the same key.
        SPUtils.getInstance(context).putString(key, value);
    }

    public static boolean getSharedBooleanData(Context context, String key) {
        return SPUtils.getInstance(context).getBoolean(key);
    }

    public static void setSharedBooleanData(Context context, String key, boolean value) {
        SPUtils.getInstance(context).putBoolean(key, value);
    }

    public static int getSharedIntData(Context context, String key) {
        return SPUtils.getInstance(context).getInt(key);
    }

    public static void setSharedIntData(Context context, String key, int value) {
        SPUtils.getInstance(context).putInt(key, value);
    }
}
