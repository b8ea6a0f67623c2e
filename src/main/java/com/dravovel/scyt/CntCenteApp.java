/*
 * Application subclass that keeps a static reference to itself, hands out stable numeric page ids,
 * keeps a name-to-Handler registry, and reads and writes a few settings in one private
 * SharedPreferences file. getApplication returns null until onCreate has run. The static flags and
 * maps are shared by the whole process, and each map is guarded by locking on itself. Settings
 * writes use commit, so they finish before the call returns.
 */
package com.dravovel.scyt;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.dravovel.scyt.http.HttpClentLinkNet;

import java.util.HashMap;
import java.util.List;

/**
 * 应用程序类：保存广告位 ID、开关等少量设置（SharedPreferences），
 * 给各页面编号，并登记需要被别处通知的 Handler。
 */
public class CntCenteApp extends Application {

	/**
	 * Set in onCreate, so it is null if read before the framework creates the application.
	 */
	private static CntCenteApp instance;

	/** 融云是否已连接，及连接所用的 token */
	public static boolean ryIsConn = false;
	public static String ryToken = "";

	/** 页面名 -> 页面编号 */
	private static final HashMap<String, Integer> activityIds = new HashMap<String, Integer>();
	/** 名称 -> Handler，供别处发消息（如 ChoicenessFragment 收 1001 重新加载） */
	private static final HashMap<String, Handler> handlerList = new HashMap<String, Handler>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static CntCenteApp getApplication() {
		return instance;
	}

	/** 页面编号：同一名称总得到同一编号，从 1000 起依次分配 */
	public int getActivityId(String name) {
		// Ids come from the current map size, so the first new name gets 1000 and the second gets
		// 1001. A name seen again returns its stored id. The lock keeps two callers from reading
		// the same size and getting the same id.
		synchronized (activityIds) {
			Integer id = activityIds.get(name);
			if (id == null) {
				id = 1000 + activityIds.size();
				activityIds.put(name, id);
			}
			return id;
		}
	}

	public static void AddHandlerList(String name, Handler handler) {
		synchronized (handlerList) {
			// Registering again under the same name replaces the earlier Handler.
			handlerList.put(name, handler);
		}
	}

	public static Handler GetHandler(String name) {
		synchronized (handlerList) {
			return handlerList.get(name);
		}
	}

	private SharedPreferences getSp() {
		return getSharedPreferences(HttpClentLinkNet.SHAREPREFERENCE_FILENAME + "_app", Context.MODE_PRIVATE);
	}

	/** 读取保存的字符串（广告位 ID 等），没有时为 "" */
	public String GetSlotId(String key) {
		return getSp().getString(key, "");
	}

	public void SaveSlotId(String key, String value) {
		// commit writes synchronously on the calling thread and returns only when the value is
		// stored.
		getSp().edit().putString(key, value).commit();
	}

	public boolean GetIsOK(String key, boolean defValue) {
		return getSp().getBoolean(key, defValue);
	}

	public void SaveIsOK(String key, boolean value) {
		getSp().edit().putBoolean(key, value).commit();
	}

	public String GetStrings(String key, String defValue) {
		return getSp().getString(key, defValue);
	}

	/** 当前进程名 */
	public static String getCurProcessName(Context context) {
		// Matches this process id against the running processes. If the service or the list is
		// unavailable, or no entry matches, it falls back to the package name.
		int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am != null) {
			List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
			if (list != null) {
				for (ActivityManager.RunningAppProcessInfo info : list) {
					if (info.pid == pid) {
						return info.processName;
					}
				}
			}
		}
		return context.getPackageName();
	}
}
