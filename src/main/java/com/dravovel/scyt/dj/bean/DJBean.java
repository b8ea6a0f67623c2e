package com.dravovel.scyt.dj.bean;

/**
 * 主播
 */
public class DJBean {
	private String userId;
	private String userName;
	private String avatarUrl;
	private String downDes;// 简介

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getDownDes() {
		return downDes;
	}

	public void setDownDes(String downDes) {
		this.downDes = downDes;
	}

}
