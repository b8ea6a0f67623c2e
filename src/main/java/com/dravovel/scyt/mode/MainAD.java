/*
 * A plain data holder for one home-page ad slot: a title, a general image address plus three
 * Android image-size variants, and where a tap leads (link type, link address, column and provider
 * code). All fields are strings that stay null until set, and no method checks or converts them.
 */
package com.dravovel.scyt.mode;

/**
 * 首页广告位
 */
public class MainAD {
	private String id;
	private String title;
	private String imgUrl;
	/**
	 * The three size variants are stored separately; nothing here chooses between them.
	 */
	private String androidMin;
	private String androidMedi;
	private String androidMax;
	private String linkType;
	private String linkUrl;
	private String columnId;
	private String prividerCode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getAndroidMin() {
		return androidMin;
	}

	public void setAndroidMin(String androidMin) {
		this.androidMin = androidMin;
	}

	public String getAndroidMedi() {
		return androidMedi;
	}

	public void setAndroidMedi(String androidMedi) {
		this.androidMedi = androidMedi;
	}

	public String getAndroidMax() {
		return androidMax;
	}

	public void setAndroidMax(String androidMax) {
		this.androidMax = androidMax;
	}

	public String getLinkType() {
		return linkType;
	}

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public String getPrividerCode() {
		return prividerCode;
	}

	public void setPrividerCode(String prividerCode) {
		this.prividerCode = prividerCode;
	}

}
