/*
 * Only the first element of a con array is read. An empty array, or con of any other JSON type,
 * also gives null, so callers must handle null.
 */
package com.dravovel.scyt.choiceness;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 精选页数据的解析：rt 为 "1" 时把 con（对象，或数组的第一项）解析为 ChoicenessData，
 * 否则或解析出错时返回 null。
 */
public class ChoisenessDataUtil {

	public static ChoicenessData getChoicenessData(String js) {
		try {
			JSONObject cp = new JSONObject(js);
			if (!"1".equals(cp.optString("rt")) || !cp.has("con")) {
				return null;
			}
			// con can be an object or an array. Any other value falls through with json left null.
			Object con = cp.get("con");
			String json = null;
			if (con instanceof JSONObject) {
				json = con.toString();
			} else if (con instanceof JSONArray && ((JSONArray) con).length() > 0) {
				json = ((JSONArray) con).getJSONObject(0).toString();
			}
			return json == null ? null : new Gson().fromJson(json, ChoicenessData.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
