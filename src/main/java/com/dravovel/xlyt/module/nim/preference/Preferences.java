/*
 * Stores the IM login account and token as strings in a private SharedPreferences file named
 * "Demo", opened through the application context held by DemoCache. DemoCache.setContext must have
 * run first; otherwise getContext returns null and every call throws a NullPointerException.
 */
package com.dravovel.xlyt.module.nim.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravovel.xlyt.module.nim.cache.DemoCache;

/**
 * 保存云信登录账号和token
 */
public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    private static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        // apply writes to disk in the background; reads made right afterwards already see the new
        // value in memory.
        editor.apply();
    }

    private static String getString(String key) {
        // Returns null when the key was never saved.
        return getSharedPreferences().getString(key, null);
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}
