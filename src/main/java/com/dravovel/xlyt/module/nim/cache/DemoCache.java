package com.dravovel.xlyt.module.nim.cache;

import android.content.Context;

/**
 * 云信缓存：应用上下文和当前登录的云信账号
 */
public class DemoCache {

    private static Context context;

    /**
     * Empty until an IM login sets it, so callers can compare against it directly.
     */
    private static String account = "";

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account == null ? "" : account;
    }
}
