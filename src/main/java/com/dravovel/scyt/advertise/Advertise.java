/*
 * Holds one ad slot, made of a position name and its slot ID, as Gson fills it from the ad-list
 * response.
 */
package com.dravovel.scyt.advertise;

/**
 * 一个广告位：位置名（如 HOME_SPLASH）与广告位 ID
 */
public class Advertise {
	private String type;
	private String slotId;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSlotId() {
		return slotId;
	}

	public void setSlotId(String slotId) {
		this.slotId = slotId;
	}
}
