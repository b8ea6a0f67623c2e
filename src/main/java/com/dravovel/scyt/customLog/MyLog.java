/*
 * Thin gate over android.util.Log controlled by the static isDebug switch; String.valueOf turns a
 * null message into the text "null" before it is logged.
 */
package com.dravovel.scyt.customLog;

import android.util.Log;

/**
 * 日志输出，isDebug 为 false 时不输出
 */
public class MyLog {

	public static boolean isDebug = true;

	public static void i(String tag, String msg) {
		if (isDebug) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void d(String tag, String msg) {
		if (isDebug) {
			Log.d(tag, String.valueOf(msg));
		}
	}
}
