/*
 * One programme in a schedule, held as plain strings with getters and setters. The start and end
 * times are not parsed or checked here, so ordering and overlap are left to callers.
 */
package com.dravovel.scyt.playpage;

/**
 * 节目单中的一个节目
 */
public class PlayBillMode {
	private String id;
	private String name;
	/**
	 * As zero-padded HH:mm text, plain string comparison orders times within one day, for example
	 * "09:30" before "10:00".
	 */
	private String startTime;// HH:mm
	private String endTime;// HH:mm
	private String anchorperson;// 主持人
	private String playUrl;// 回听地址
	/**
	 * Stored verbatim; this class gives it no meaning.
	 */
	private String type;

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

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getAnchorperson() {
		return anchorperson;
	}

	public void setAnchorperson(String anchorperson) {
		this.anchorperson = anchorperson;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
