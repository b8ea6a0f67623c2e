/*
 * Holds one entry of a custom ordering; sort is kept as text, so any numeric ordering has to parse
 * it first.
 */
package com.dravovel.scyt.custom;

/**
 * 定制排序的一项
 */
public class SortBean {
	private String id;
	private String type;
	private String sort;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

}
