/*
 * Holds the radio home-page reply: a status string rt and the content object con.
 */
package com.dravovel.scyt.main1.fragment;

/**
 * 广播首页数据
 */
public class RadioBean {
	private String rt;
	private RadioConBean con;

	public String getRt() {
		return rt;
	}

	public void setRt(String rt) {
		this.rt = rt;
	}

	public RadioConBean getCon() {
		return con;
	}

	public void setCon(RadioConBean con) {
		this.con = con;
	}

}
