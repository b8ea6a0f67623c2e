/*
 * One row of the radio list: type selects whether zhiBoBean or djBean is the row's content, and
 * the adapter reads position_type and now_program to lay the row out.
 */
package com.dravovel.scyt.main1.fragment;

import com.dravovel.scyt.dj.bean.DJBean;

public class RadioBeanList {

	private ZhiBoBean zhiBoBean;
	private DJBean djBean;
	private String type; //类型 0是直播  1是广播人
	/**
	 * The adapter shows the section title only for "0", so the default "3" gives a row without a
	 * header.
	 */
	private String position_type = "3"; //当前对象在整个数组里的位置，用来判断是否显示顶部title
	/**
	 * Index of the current program in the live item's con list; 0 picks the first.
	 */
	private int now_program = 0;
	
	public ZhiBoBean getZhiBoBean() {
		return zhiBoBean;
	}
	public void setZhiBoBean(ZhiBoBean zhiBoBean) {
		this.zhiBoBean = zhiBoBean;
	}
	public DJBean getDjBean() {
		return djBean;
	}
	public void setDjBean(DJBean djBean) {
		this.djBean = djBean;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getPosition_type() {
		return position_type;
	}
	public void setPosition_type(String position_type) {
		this.position_type = position_type;
	}
	public int getNow_program() {
		return now_program;
	}
	public void setNow_program(int now_program) {
		this.now_program = now_program;
	}
}
