/*
 * Turns the JSON text of three server responses into model objects. Each expects an object with an
 * "rt" field and a "con" array whose items supply id, name and pic. The two list parsers also read
 * itemtype; getZhiBoList reads frequency, playUrl, isSubscribe and subscribeId instead. Parse
 * errors are caught and logged, and whatever was built before the error is returned in place of an
 * exception.
 */
package com.dravovel.scyt.zhibo;

import android.util.Log;

import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.mode.ZhiBo;
import com.dravovel.scyt.mode.ZhiBoType;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhiBoType_ParseUtil {

	public static JsonResult<ZhiBo> getNewZhiBo(String josonStr){
		final String jsStr = josonStr.toString();
		Log.i("parse_log", "---> 直播返回："+jsStr);
		JsonResult<ZhiBo> jrcato = new JsonResult<ZhiBo>();
		ArrayList<ZhiBo> cis = new ArrayList<ZhiBo>();
		HashMap<String, String>retmap = new HashMap<String, String>();
		// setRetMap runs only if both "rt" and "des" are read, and setList only if every item
		// parses; an error at any item leaves the list unset on the returned object.
		try {
			JSONObject cp = new JSONObject(jsStr);
			retmap.put("rt", cp.getString("rt"));
			retmap.put("des", cp.getString("des"));
			jrcato.setRetMap(retmap);
			JSONArray cplist = cp.getJSONArray("con");
			for(int i=0;i<cplist.length();i++){
				JSONObject cpitem = cplist.getJSONObject(i);
				ZhiBo cato = new ZhiBo();
				cato.setId(cpitem.getString("id"));
				cato.setName(cpitem.getString("name"));
				// itemtype becomes the type that the activities compare with "Channel" and
				// "Category".
				cato.setType(cpitem.getString("itemtype"));
				cato.setLogoUrl(cpitem.getString("pic"));
				cis.add(cato);
			}
			jrcato.setList(cis);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jrcato;
	}
	public static ArrayList<ZhiBoType> getZhiBoTypesList(String js){
		Log.i("parse_log", "直播类型返回："+js);
		ArrayList<ZhiBoType> types = new ArrayList<ZhiBoType>();
		try {
			JSONObject jsObj = new JSONObject(js);
			String rt = jsObj.getString("rt");
			// Only rt "1" yields entries; any other rt returns an empty list. Items added before a
			// bad one are kept, so a failure at index 2 returns the first two.
			if("1".equals(rt)){
				JSONArray array = jsObj.getJSONArray("con");
				for(int i=0;i<array.length();i++){
					JSONObject item = array.getJSONObject(i);
					ZhiBoType type = new ZhiBoType();
					type.setId(item.getString("id"));
					type.setName(item.getString("name"));
					type.setType(item.getString("itemtype"));
					type.setImgUrl(item.getString("pic"));
					types.add(type);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return types;
		
	}
	
	public static JsonResult<ZhiBo> getZhiBoList(String js){
		Log.i("parse_log", "直播详情："+js);
		JsonResult<ZhiBo> result;
		result = new JsonResult<ZhiBo>();
		ArrayList<ZhiBo> contents = new ArrayList<ZhiBo>();
		HashMap<String, String> retMap = new HashMap<String, String>();
		try {
			JSONObject jsObj = new JSONObject(js);
			jsObj.getString("rt");
			retMap.put("rt", jsObj.getString("rt"));
			retMap.put("des", jsObj.getString("des"));
			// Paging values are stored as strings; if any of the six keys is missing, setRetMap is
			// never reached.
			retMap.put("totalPage", jsObj.getString("totalPage"));
			retMap.put("count", jsObj.getString("count"));
			retMap.put("currentPage", jsObj.getString("currentPage"));
			retMap.put("perPage", jsObj.getString("perPage"));
			result.setRetMap(retMap);
			JSONArray array = jsObj.getJSONArray("con");
			for(int i=0;i<array.length();i++){
				JSONObject item = array.getJSONObject(i);
				ZhiBo zb = new ZhiBo();
				zb.setId(item.getString("id"));
				zb.setName(item.getString("name"));
				zb.setLogoUrl(item.getString("pic"));
				// The "frequency" field is stored through setFm.
				zb.setFm(item.getString("frequency"));
				zb.setPlayUrl(item.getString("playUrl"));
				zb.setIsSubscribe(item.getString("isSubscribe"));
				zb.setSubscribeId(item.getString("subscribeId"));
				contents.add(zb);
			}
			// Reached only when every item parsed; otherwise the result has no list set.
			result.setList(contents);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	

}
