/*
 * A plain data holder for one search hit: its own id and name, the parent id it belongs to, play
 * and logo addresses, a type string and its provider. Every field is a string left null until set.
 * No method validates or derives anything, so type and id comparisons are up to callers.
 */
package com.dravovel.scyt.mode;

/**
 * 搜索结果
 */
public class SearchResultItem {
	private String id;
	private String name;
	private String parentId;
	private String playUrl;
	private String logoUrl;
	private String type;
	private String providerCode;
	private String providerName;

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

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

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

}
