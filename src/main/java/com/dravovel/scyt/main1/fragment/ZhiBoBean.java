/*
 * A plain getter-and-setter holder for a broadcast station and its programme list. Nothing is
 * validated or defaulted: the strings and con stay null until set, and clicks starts at 0.
 */
package com.dravovel.scyt.main1.fragment;

import com.dravovel.scyt.playpage.PlayBillMode;
import java.util.List;

/**
 * 广播台（含节目单）
 */
public class ZhiBoBean {
	private String id;
	private String name;
	private String logoUrl;
	private String remark;
	private String playUrl;
	private String providerCode;
	private int clicks;// 收听热度
	private List<PlayBillMode> con;// 节目单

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

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public String getProviderCode() {
		return providerCode;
	}

	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}

	public int getClicks() {
		return clicks;
	}

	public void setClicks(int clicks) {
		this.clicks = clicks;
	}

	/**
	 * Returns the stored list itself, so changes made to it are seen through this bean.
	 */
	public List<PlayBillMode> getCon() {
		return con;
	}

	public void setCon(List<PlayBillMode> con) {
		this.con = con;
	}

}
