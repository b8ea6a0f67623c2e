/*
 * Gives one shared handle to the gift_refund preferences file, opened from the application context
 * so holding it does not keep an activity alive. Callers read entries through getSp and drop one
 * with remove, which writes asynchronously through apply.
 */
package com.dravovel.xlyt.components.gift;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 待补偿退款的礼物支付单：key 为支付单号，value 为金额（字符串）
 */
public class GiftSPUtil {
    private static final String NAME = "gift_refund";
    private static GiftSPUtil instance;
    private final SharedPreferences sp;

    private GiftSPUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static GiftSPUtil getInstance(Context context) {
        if (instance == null) {
            instance = new GiftSPUtil(context);
        }
        return instance;
    }

    public SharedPreferences getSp() {
        return sp;
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
