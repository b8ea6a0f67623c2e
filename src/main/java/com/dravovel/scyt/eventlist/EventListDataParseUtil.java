/*
 * Parses an event list response into a JsonResult, filling its list only when the top-level "rt"
 * is 1 and "con" holds an array of EventListItem.
 */
package com.dravovel.scyt.eventlist;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.mode.JsonResult;

import java.util.ArrayList;

import org.json.JSONObject;

public class EventListDataParseUtil {

	/**
	 * 解析网络请求的json串，并把解析结果封装入JsonResult中
	 */
	public static JsonResult<EventListItem> parseNewsListData(String jsStr) {
		JsonResult<EventListItem> result = new JsonResult<EventListItem>();

		ArrayList<EventListItem> list = new ArrayList<EventListItem>();

		// Any parsing error, such as an empty string or a missing "rt" or "con", is printed, and
		// the result is returned with no list set.
		try {
			JSONObject jsObj = new JSONObject(jsStr);
			int rt = jsObj.getInt("rt");
			if (1 == rt) {
				String con = jsObj.getString("con");
				Gson gson = new Gson();
				list = gson.fromJson(con,
						new TypeToken<ArrayList<EventListItem>>() {
						}.getType());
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
