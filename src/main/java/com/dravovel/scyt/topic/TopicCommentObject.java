/*
 * Read-only holder for one comment. It has no setters or constructor arguments, so only
 * reflection-based code such as Gson can fill its fields.
 */
package com.dravovel.scyt.topic;

/**
 * 一条评论
 */
public class TopicCommentObject {
	private String id;
	private String nickName;
	private String icon;
	private String content;
	private String createTime;

	public String getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public String getIcon() {
		return icon;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}
}
