/*
 * Holds one broke-news entry as private fields, each with a getter and a setter; values set on it
 * come back unchanged, and no field is checked or derived.
 */
package com.dravovel.xlyt.Api.brokenews;

import com.dravovel.xlyt.model.ImgListBean;

import java.util.List;

public class BrokeNewsBean  {

	private String brokeAutherId;
	private String brokeAutherName;
	private String brokeContent;
	private String brokeId;
	/**
	 * brokeLogo is a list of ImgListBean rather than a single string, so one entry can carry
	 * several images or none.
	 */
	private List<ImgListBean> brokeLogo;
	/**
	 * brokeTime stays a plain string; nothing here parses it into a date.
	 */
	private String brokeTime;
	private String brokeTitle;
	/**
	 * The counts and flags below are primitive ints, so any that is never set reads as 0 rather
	 * than null.
	 */
	private int commentNum;
	private int ifExamine;
	private int isPraise;
	private int isPresenter;
	private int praiseNum;

	public String getBrokeAutherId() {
		return brokeAutherId;
	}
	public void setBrokeAutherId(String brokeAutherId) {
		this.brokeAutherId = brokeAutherId;
	}
	public String getBrokeAutherName() {
		return brokeAutherName;
	}
	public void setBrokeAutherName(String brokeAutherName) {
		this.brokeAutherName = brokeAutherName;
	}
	public String getBrokeContent() {
		return brokeContent;
	}
	public void setBrokeContent(String brokeContent) {
		this.brokeContent = brokeContent;
	}
	public String getBrokeId() {
		return brokeId;
	}
	public void setBrokeId(String brokeId) {
		this.brokeId = brokeId;
	}

	public String getBrokeTime() {
		return brokeTime;
	}
	public void setBrokeTime(String brokeTime) {
		this.brokeTime = brokeTime;
	}
	public String getBrokeTitle() {
		return brokeTitle;
	}
	public void setBrokeTitle(String brokeTitle) {
		this.brokeTitle = brokeTitle;
	}
	public int getCommentNum() {
		return commentNum;
	}
	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}
	public int getIfExamine() {
		return ifExamine;
	}
	public void setIfExamine(int ifExamine) {
		this.ifExamine = ifExamine;
	}
	public int getIsPraise() {
		return isPraise;
	}
	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}
	public int getIsPresenter() {
		return isPresenter;
	}
	public void setIsPresenter(int isPresenter) {
		this.isPresenter = isPresenter;
	}
	public int getPraiseNum() {
		return praiseNum;
	}
	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public List<ImgListBean> getBrokeLogo() {
		return brokeLogo;
	}

	public void setBrokeLogo(List<ImgListBean> brokeLogo) {
		this.brokeLogo = brokeLogo;
	}
}
