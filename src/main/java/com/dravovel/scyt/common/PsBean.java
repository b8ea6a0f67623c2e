/*
 * Data holder for the launch ad and the popup activity, filled by Gson from the reply's con. Gson
 * maps JSON keys to these field names, and there are no annotations, so renaming a field stops it
 * from being filled. The begin and end times are kept as raw text.
 */
package com.dravovel.scyt.common;

/**
 * 启动页广告与弹窗活动信息（/radio/init/loadPage 的 con）
 */
public class PsBean {
	private String name;// 活动名称
	private String picAddress;// 启动页广告图
	private String urlInfo;// 活动页地址
	private String popState;// 1：弹窗
	private String popPic;// 弹窗图片
	private String beginTime;// 弹窗开始时间
	private String endTime;// 弹窗结束时间

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicAddress() {
		return picAddress;
	}

	public void setPicAddress(String picAddress) {
		this.picAddress = picAddress;
	}

	public String getUrlInfo() {
		return urlInfo;
	}

	public void setUrlInfo(String urlInfo) {
		this.urlInfo = urlInfo;
	}

	public String getPopState() {
		// Only this getter replaces null with "", so callers can compare it with equals without a
		// null check; the other getters can return null.
		return popState == null ? "" : popState;
	}

	public void setPopState(String popState) {
		this.popState = popState;
	}

	public String getPopPic() {
		return popPic;
	}

	public void setPopPic(String popPic) {
		this.popPic = popPic;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
