package com.dravovel.scyt.mode;

/**
 * 分类页的一项
 */
public class TabContentItem {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
