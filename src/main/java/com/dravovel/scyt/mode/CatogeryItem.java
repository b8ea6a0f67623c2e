/*
 * A plain data holder for one partner or category entry. Every field is a string left null until
 * set, and no method checks or converts it. Coded fields such as columnType and nineSpaceFlag are
 * best compared constant-first, for example "0".equals(flag), which also handles null.
 */
package com.dravovel.scyt.mode;

/**
 * 合作伙伴/分类入口
 */
public class CatogeryItem {
	private String providerCode;
	private String providerName;
	private String providerType;
	private String columnType;// 1：列表，2：宫格
	private String providerColumnId;
	private String androidLogoMaxUrl;
	private String nineSpaceFlag;// "0"：显示在宫格中

	public String getProviderCode() {
		return providerCode;
	}

	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public String getProviderType() {
		return providerType;
	}

	public void setProviderType(String providerType) {
		this.providerType = providerType;
	}

	/**
	 * Returns the raw code string; nothing here maps it to a list or grid layout.
	 */
	public String getColumnType() {
		return columnType;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	public String getProviderColumnId() {
		return providerColumnId;
	}

	public void setProviderColumnId(String providerColumnId) {
		this.providerColumnId = providerColumnId;
	}

	public String getAndroidLogoMaxUrl() {
		return androidLogoMaxUrl;
	}

	public void setAndroidLogoMaxUrl(String androidLogoMaxUrl) {
		this.androidLogoMaxUrl = androidLogoMaxUrl;
	}

	public String getNineSpaceFlag() {
		return nineSpaceFlag;
	}

	public void setNineSpaceFlag(String nineSpaceFlag) {
		this.nineSpaceFlag = nineSpaceFlag;
	}

}
