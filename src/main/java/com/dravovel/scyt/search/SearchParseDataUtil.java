/*
 * Turns server JSON replies into JsonResult objects, putting top-level status fields into a string
 * map and list entries into a typed list. parseXiangQing reads a paged column detail into
 * SingleSong items, all sharing the column's logo. parseSearchContent reads search hits into
 * SearchResultItem objects and, in offline mode, keeps only those of type "3". On a parse error
 * the two methods behave differently: the first returns null, the second returns whatever it had
 * filled in before the error.
 */
package com.dravovel.scyt.search;

import android.util.Log;

import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.mode.SearchResultItem;
import com.dravovel.scyt.mode.SingleSong;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchParseDataUtil {
	
	
	
	public static JsonResult<SingleSong> parseXiangQing(String json){
		JsonResult<SingleSong> jrcato = new JsonResult<SingleSong>();
		ArrayList<SingleSong> cis = new ArrayList<SingleSong>();
		HashMap<String, String> retmap = new HashMap<String, String>();
		try {
			JSONObject cp=new JSONObject(json);
			// These top-level keys are required; getString throws when one is missing, and the
			// catch block turns the whole result into null. Only subscribeId is optional.
			retmap.put("rt", cp.getString("rt"));
			retmap.put("des", cp.getString("des"));
			retmap.put("perPage", cp.getString("perPage"));
			retmap.put("currentPage", cp.getString("currentPage"));
			retmap.put("count", cp.getString("count"));
			retmap.put("totalPage", cp.getString("totalPage"));
			retmap.put("logoUrl", cp.getString("logoUrl"));
			retmap.put("columnName", cp.getString("columnName"));
			
			retmap.put("isSubscribe", cp.getString("isSubscribe"));
			if(cp.has("subscribeId")){
				retmap.put("subscribeId", cp.getString("subscribeId"));
			}
			
			jrcato.setRetMap(retmap);
			// Every song gets the column's logo as its picture, not a logo of its own.
			String picUrl=cp.getString("logoUrl");
			JSONArray cplist=cp.getJSONArray("con");
			for(int i=0;i<cplist.length();i++){
				JSONObject cpitem=cplist.getJSONObject(i);
				SingleSong cato=new SingleSong();
				// Item fields are optional here; a missing one leaves that property unset instead
				// of failing the parse.
				if(cpitem.has("id")){
				cato.setSongId(cpitem.getString("id"));
				}
				if(cpitem.has("index")){
				cato.setIndex(cpitem.getString("index"));
				}
				if(cpitem.has("name")){
					cato.setSongName(cpitem.getString("name"));
				}
				if(cpitem.has("providerName")){
					cato.setProviderName(cpitem.getString("providerName"));
				}
				if(cpitem.has("playUrl")){
					cato.setPlayUrl(cpitem.getString("playUrl"));
				}
				cato.setPicUrl(picUrl);
				cis.add(cato);
			}
			jrcato.setList(cis);
			
		} catch (Exception e) {
			e.printStackTrace();
			// Callers get null for any failure, including a missing key or a malformed item.
			jrcato=null;
		}
		return jrcato;
	}
	
	
	
	public static JsonResult<SearchResultItem> parseSearchContent(String response,boolean offLine){
		// A null response throws NullPointerException to the caller, since this line sits outside
		// the try block.
		String js = response.toString();
		Log.i("devlog", "---> 搜索到的内容："+js);
		JsonResult<SearchResultItem> jrcato = new JsonResult<SearchResultItem>();
		try{
			ArrayList<SearchResultItem> cis = new ArrayList<SearchResultItem>();
			if(js!=null){
				JSONObject cp=new JSONObject(js);
				HashMap<String, String> retmap = new HashMap<String, String>();			
				retmap.put("rt", cp.getString("rt"));
				retmap.put("des", cp.getString("des"));
				jrcato.setRetMap(retmap);
				JSONArray cplist=cp.getJSONArray("con");
				for(int i=0;i<cplist.length();i++){
					JSONObject cpitem=cplist.getJSONObject(i);
					SearchResultItem cato=new SearchResultItem();
					// All eight item fields are required. A missing one throws and skips setList,
					// so the caller gets rt and des but no list. For example, if the second item
					// lacks providerCode, the first item is dropped too.
					cato.setId(cpitem.getString("id"));
					cato.setName(cpitem.getString("name"));
					cato.setParentId(cpitem.getString("parentId"));
					cato.setPlayUrl(cpitem.getString("playUrl"));
					cato.setLogoUrl(cpitem.getString("logoUrl"));
					cato.setType(cpitem.getString("type"));
					cato.setProviderCode(cpitem.getString("providerCode"));
					cato.setProviderName(cpitem.getString("providerName"));
					// 离线模式只保留类型为3的条目
					if(offLine){
						// Offline mode keeps only items of type "3"; with two items of types "3"
						// and "4", the list has one entry.
						if(cato.getType().equals("3")){
							cis.add(cato);
						}
					}else{
						cis.add(cato);
					}
				}
				jrcato.setList(cis);
			}
			return jrcato;
		}catch (Exception e) {
			e.printStackTrace();
			// Returns the partially filled result instead of null, so callers must check the map
			// and list themselves.
			return jrcato;
		}
	}
}
