/*
 * One picture-and-text news entry held as plain strings: id, title, cover, summary, the news
 * address in con, creation time, comment count and type. The getters and setters store and return
 * values unchanged, with no validation or conversion.
 */
package com.dravovel.scyt.photonews;

/**
 * 图文新闻
 */
public class PhotoNewsItem {
	private String id;
	private String title;
	private String cover;
	private String summaryContent;
	private String con;// 新闻地址
	private String createTime;
	/**
	 * Stored as text, so callers must parse it before doing any arithmetic.
	 */
	private String commentCount;
	/**
	 * Kept verbatim; this class gives the value no meaning.
	 */
	private String type;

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

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getSummaryContent() {
		return summaryContent;
	}

	public void setSummaryContent(String summaryContent) {
		this.summaryContent = summaryContent;
	}

	public String getCon() {
		return con;
	}

	public void setCon(String con) {
		this.con = con;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
