/*
 * Plain holder for one live topic, filled by Gson from the server's con data. ret is overwritten
 * by TopicUtil: "1" when a topic was found, "0" otherwise.
 */
package com.dravovel.scyt.topic;

/**
 * 直播话题
 */
public class TopicCollection {
	private String ret;// 1：有话题
	private String id;
	private String title;
	private String content;

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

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

}
