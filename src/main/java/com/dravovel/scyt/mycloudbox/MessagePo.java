/*
 * Plain data holder for one message: id, title, content and creation time, all kept as strings.
 * The getters and setters store and return values unchanged with no checks, so null or empty
 * values pass straight through.
 */
package com.dravovel.scyt.mycloudbox;

/**
 * 我的消息
 */
public class MessagePo {
	private String id;
	private String title;
	private String content;
	/**
	 * Creation time is stored as raw text and never parsed here.
	 */
	private String createTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
