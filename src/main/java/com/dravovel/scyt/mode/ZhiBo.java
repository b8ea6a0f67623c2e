/*
 * A serializable data holder for one live station: identity, logo and stream address, a frequency
 * or name label, provider, descriptions, type and subscription state. Serializable lets it be
 * passed whole in an Intent. Subscription is a string flag, not a boolean, so a null-safe check is
 * written "1".equals(getIsSubscribe()).
 */
package com.dravovel.scyt.mode;

import java.io.Serializable;

/**
 * 直播台
 */
public class ZhiBo implements Serializable {
	/**
	 * Fixed at 1 so serialized copies stay readable as long as field changes remain compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String logoUrl;
	private String playUrl;
	private String fm;// 频率/台名
	private String providerCode;
	private String providerName;
	private String descriptions;
	private String remark;
	private String type;
	private String isSubscribe;// 1：已订阅
	private String subscribeId;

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

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public String getFm() {
		return fm;
	}

	public void setFm(String fm) {
		this.fm = fm;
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

	public String getDescriptions() {
		return descriptions;
	}

	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIsSubscribe() {
		return isSubscribe;
	}

	public void setIsSubscribe(String isSubscribe) {
		this.isSubscribe = isSubscribe;
	}

	/**
	 * subscribeId is independent of isSubscribe; setting one leaves the other unchanged.
	 */
	public String getSubscribeId() {
		return subscribeId;
	}

	public void setSubscribeId(String subscribeId) {
		this.subscribeId = subscribeId;
	}

}
