/*
 * Read-only id and name; with no setters or constructor, only reflection can fill them.
 */
package com.dravovel.scyt.mode;

/**
 * 栏目中的一项（缓存用）
 */
public class MusicItem {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
