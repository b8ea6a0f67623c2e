/*
 * A generic container for one parsed reply: items of type T, the top-level fields as strings, and
 * a carousel ad list.
 */
package com.dravovel.scyt.mode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一次请求的解析结果：retMap 放返回的顶层字段（rt、des、count、totalPage 等），list 放条目。
 * 两者开始都是空的（不是 null）。
 */
public class JsonResult<T> {

	private ArrayList<T> list = new ArrayList<T>();
	private HashMap<String, String> retMap = new HashMap<String, String>();
	/** 轮播广告（首页数据才有） */
	private ArrayList<MainAD> mainAdList = new ArrayList<MainAD>();

	public ArrayList<T> getList() {
		return list;
	}

	public void setList(ArrayList<T> list) {
		this.list = list;
	}

	/**
	 * Values are strings, so numeric fields such as count must be parsed by the reader, and get
	 * returns null for a missing key.
	 */
	public HashMap<String, String> getRetMap() {
		return retMap;
	}

	public void setRetMap(HashMap<String, String> retMap) {
		this.retMap = retMap;
	}

	public ArrayList<MainAD> getMainAdList() {
		return mainAdList;
	}

	public void setMainAdList(ArrayList<MainAD> mainAdList) {
		this.mainAdList = mainAdList;
	}
}
