package com.dravovel.scyt.main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.mode.CatogeryItem;
import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.mode.MainAD;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 首页（合作伙伴）数据的解析与版本比较
 */
public class CatogeryDataParseUtil {

	/**
	 * con：入口列表，mainAd：轮播广告。rt 不为 "1" 或解析出错时返回 null。
	 */
	public static JsonResult<CatogeryItem> getCatogeryData(String js) {
		try {
			JSONObject cp = new JSONObject(js);
			if (!"1".equals(cp.optString("rt"))) {
				return null;
			}
			JsonResult<CatogeryItem> result = new JsonResult<CatogeryItem>();
			result.getRetMap().put("rt", cp.optString("rt"));
			result.getRetMap().put("des", cp.optString("des"));
			Gson gson = new Gson();
			if (cp.has("con")) {
				ArrayList<CatogeryItem> list = gson.fromJson(cp.getString("con"),
						new TypeToken<ArrayList<CatogeryItem>>() {
						}.getType());
				if (list != null) {
					result.setList(list);
				}
			}
			if (cp.has("mainAd")) {
				ArrayList<MainAD> ads = gson.fromJson(cp.getString("mainAd"),
						new TypeToken<ArrayList<MainAD>>() {
						}.getType());
				if (ads != null) {
					result.setMainAdList(ads);
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 服务器版本是否比本地版本新：按“.”分段逐段比数字，如 2.3.0 < 2.3.1 < 2.10
	 */
	public static boolean isUpdate(String localVersion, String serverVersion) {
		if (serverVersion == null || serverVersion.trim().length() == 0) {
			return false;
		}
		if (localVersion == null || localVersion.trim().length() == 0) {
			return true;
		}
		String[] l = localVersion.trim().split("\\.");
		String[] s = serverVersion.trim().split("\\.");
		for (int i = 0; i < Math.max(l.length, s.length); i++) {
			int a = i < l.length ? toInt(l[i]) : 0;
			int b = i < s.length ? toInt(s[i]) : 0;
			if (b != a) {
				return b > a;
			}
		}
		return false;
	}

	private static int toInt(String s) {
		try {
			return Integer.parseInt(s.replaceAll("[^0-9]", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
