/*
 * Reads and writes single string, boolean and int values in one private SharedPreferences file
 * named by HttpClentLinkNet, so every key in the app shares the same store. Each call fetches the
 * preferences afresh from the given Context, and the getters fall back to "", false or 0 when a
 * key is absent.
 */
package com.dravovel.scyt.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravovel.scyt.http.HttpClentLinkNet;

/**
 * SharedPreferences 读写工具类，全部存于 HttpClentLinkNet.SHAREPREFERENCE_FILENAME 文件中。
 * 字符串没有值时返回 ""，不返回 null。
 */
public class SharePreferenceDataUtil {

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(HttpClentLinkNet.SHAREPREFERENCE_FILENAME, Context.MODE_PRIVATE);
	}

	public static String getSharedStringData(Context context, String key) {
		return getSp(context).getString(key, "");
	}

	public static void setSharedStringData(Context context, String key, String value) {
		// commit() writes synchronously on the calling thread, so a read made right after this
		// call already sees the new value.
		getSp(context).edit().putString(key, value).commit();
	}

	public static boolean getSharedBooleanData(Context context, String key) {
		return getSp(context).getBoolean(key, false);
	}

	public static void setSharedBooleanData(Context context, String key, boolean value) {
		getSp(context).edit().putBoolean(key, value).commit();
	}

	public static int getSharedIntData(Context context, String key) {
		return getSp(context).getInt(key, 0);
	}

	public static void setSharedIntData(Context context, String key, int value) {
		getSp(context).edit().putInt(key, value).commit();
	}
}
