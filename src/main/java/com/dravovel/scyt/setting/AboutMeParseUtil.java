/*
 * Parses version-check JSON into JsonResult objects. getAboutMeData copies rt and des into the
 * result map and, when rt is "1", maps the con array to a list of UpdateItem with Gson.
 * getFirmwareVersion builds on that result and adds a download url.
 */
package com.dravovel.scyt.setting;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.mode.UpdateItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 版本信息的解析
 */
public class AboutMeParseUtil {

	/**
	 * 软件版本：rt、des 放入 retMap；rt 为 "1" 时 con 中的版本放入 list。解析出错时返回空结果。
	 */
	public static JsonResult<UpdateItem> getAboutMeData(String js) {
		JsonResult<UpdateItem> result = new JsonResult<UpdateItem>();
		try {
			JSONObject cp = new JSONObject(js);
			// optString gives "" for a missing key, so once the JSON parses, the map holds both rt
			// and des.
			result.getRetMap().put("rt", cp.optString("rt"));
			result.getRetMap().put("des", cp.optString("des"));
			if ("1".equals(cp.optString("rt")) && cp.has("con")) {
				ArrayList<UpdateItem> list = new Gson().fromJson(cp.getString("con"),
						new TypeToken<ArrayList<UpdateItem>>() {
						}.getType());
				// Gson returns null for a JSON null con; the result then keeps its existing list.
				if (list != null) {
					result.setList(list);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 固件版本：有新固件时 retMap 的 "url" 为固件下载地址（顶层 url，或 con 中第一项的 downUrl），
	 * 没有时为 ""。
	 */
	public static JsonResult<UpdateItem> getFirmwareVersion(String js) {
		// The JSON is parsed a second time because the first result does not keep the top-level
		// url.
		JsonResult<UpdateItem> result = getAboutMeData(js);
		String url = "";
		try {
			JSONObject cp = new JSONObject(js);
			if ("1".equals(cp.optString("rt"))) {
				url = cp.optString("url");
				// Example: rt "1", no top-level url and con [{downUrl: "x"}] give url "x".
				if (url.length() == 0 && !result.getList().isEmpty() && result.getList().get(0).getDownUrl() != null) {
					url = result.getList().get(0).getDownUrl();
				}
			}
		} catch (Exception e) {
			// 没有新固件
		}
		result.getRetMap().put("url", url);
		return result;
	}
}
