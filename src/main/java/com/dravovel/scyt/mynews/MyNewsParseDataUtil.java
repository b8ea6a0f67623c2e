/*
 * Turns a message-list JSON reply into a JsonResult, parsing the message array with Gson into
 * MyNewsItem objects.
 */
package com.dravovel.scyt.mynews;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.mode.JsonResult;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 消息列表的解析：rt、des、count（消息总数）放入 retMap，con 中的消息放入 list。
 * 解析出错时返回空结果（不为 null）。
 */
public class MyNewsParseDataUtil {

	/**
	 * Entries already written before a failure stay in place. For example, a malformed "con" still
	 * leaves rt, des and count in retMap, with the list untouched.
	 */
	public static JsonResult<MyNewsItem> parseNewsData(String js) {
		JsonResult<MyNewsItem> result = new JsonResult<MyNewsItem>();
		try {
			JSONObject cp = new JSONObject(js);
			result.getRetMap().put("rt", cp.optString("rt"));
			result.getRetMap().put("des", cp.optString("des"));
			result.getRetMap().put("count", cp.optString("count"));
			// The list is parsed only when rt is exactly "1" and "con" is present; any other reply
			// returns just the retMap entries.
			if ("1".equals(cp.optString("rt")) && cp.has("con")) {
				ArrayList<MyNewsItem> list = new Gson().fromJson(cp.getString("con"),
						new TypeToken<ArrayList<MyNewsItem>>() {
						}.getType());
				// Gson can return null, for example for a "null" value; the result's list is then
				// left as it was.
				if (list != null) {
					result.setList(list);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
