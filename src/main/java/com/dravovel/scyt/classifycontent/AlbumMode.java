/*
 * Holds one album or live entry as Gson fills it from server JSON. In the adapters shown,
 * albumName labels the entry, and logo, when not empty, is loaded as its picture. A null name
 * shows as empty text, and a missing logo leaves the default image.
 */
package com.dravovel.scyt.classifycontent;

/**
 * 专辑/直播入口
 */
public class AlbumMode {
	private String id;
	private String albumId;
	private String albumName;
	private String descriptions;
	private String logo;
	private String playUrl;
	private String providerId;
	private String providerName;
	private String type;// 1：专辑，4：直播

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public String getDescriptions() {
		return descriptions;
	}

	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public String getProviderId() {
		return providerId;
	}

	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
