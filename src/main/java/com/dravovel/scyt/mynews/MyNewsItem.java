/*
 * Read-only record of one message: id, title, content and creation time. It has no setters, so its
 * fields are filled only by reflection, as Gson does in MyNewsParseDataUtil.
 */
package com.dravovel.scyt.mynews;

/**
 * 一条我的/系统消息
 */
public class MyNewsItem {
	private String id;
	private String title;
	private String content;
	private String createTime;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}
}
