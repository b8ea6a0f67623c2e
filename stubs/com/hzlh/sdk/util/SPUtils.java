// Stand-in for the maker's base SDK class com.hzlh.sdk.util.SPUtils (the SDK is not published).
// SharedPreferences by file name (default file "sp_sdk"); putObj stores an object as its Gson
// JSON (null removes the key), getObj reads it back; missing strings read as "".
package com.hzlh.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SPUtils {
    private static final String DEFAULT_NAME = "sp_sdk";
    private static final Gson GSON = new Gson();

    private final SharedPreferences sp;

    private SPUtils(Context context, String name) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sp = app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        return getInstance(context, DEFAULT_NAME);
    }

    public static SPUtils getInstance(Context context, String name) {
        return new SPUtils(context, name == null || name.isEmpty() ? DEFAULT_NAME : name);
    }

    private static String k(String key) {
        return key == null ? "null" : key;
    }

    public void putString(String key, String value) {
        sp.edit().putString(k(key), value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(k(key), defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(k(key), value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(k(key), defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(k(key), value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(k(key), false);
    }

    public void putObj(String key, Object obj) {
        if (obj == null) {
            sp.edit().remove(k(key)).apply();
        } else {
            sp.edit().putString(k(key), GSON.toJson(obj)).apply();
        }
    }

    /** The stored object, or null when nothing (or nothing readable) is stored. */
    public <T> T getObj(String key, Class<T> clazz) {
        String json = sp.getString(k(key), null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            YLog.e("SPUtils getObj " + key + ": " + e);
            return null;
        }
    }
}
