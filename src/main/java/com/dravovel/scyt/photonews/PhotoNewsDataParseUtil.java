/*
 * Turns the news-list response text into a JsonResult. The result carries a list only when the
 * response's rt field is 1 and its con value parses with Gson. Otherwise the result is returned
 * with no list set.
 */
package com.dravovel.scyt.photonews;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.mode.JsonResult;

import java.util.ArrayList;

import org.json.JSONObject;

public class PhotoNewsDataParseUtil {
	public static JsonResult<PhotoNewsItem> parseNewsListData(String jsStr){
		JsonResult<PhotoNewsItem> result=new JsonResult<PhotoNewsItem>();
		ArrayList<PhotoNewsItem> list=new ArrayList<PhotoNewsItem>();
		try {
			JSONObject jsObj=new JSONObject(jsStr);
			int rt = jsObj.getInt("rt");
			// Any other rt value skips parsing. Malformed JSON lands in the catch, also leaving
			// the list unset.
			if(1 == rt) {
				String con = jsObj.getString("con");
				Gson gson=new Gson();
				// The TypeToken keeps the generic element type, so Gson builds PhotoNewsItem
				// objects instead of untyped maps.
				list=gson.fromJson(con, new TypeToken<ArrayList<PhotoNewsItem>>(){}.getType());
				if(list!=null){
					result.setList(list);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
