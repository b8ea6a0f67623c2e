/*
 * A plain string holder for one live-radio grouping: id, name, kind and image address. type is
 * stored as given and never checked, so unexpected values pass through to callers.
 */
package com.dravovel.scyt.mode;

/**
 * 直播分类
 */
public class ZhiBoType {
	private String id;
	private String name;
	private String type;// Channel：频道，Category：分类
	private String imgUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
