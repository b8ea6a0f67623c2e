/*
 * Holds the live list and the DJ list that GetRadioBean parses from the first "con" element.
 */
package com.dravovel.scyt.main1.fragment;

import com.dravovel.scyt.dj.bean.DJBean;

import java.util.List;

public class RadioConBean {
	
	private  List<ZhiBoBean> liveList ;
	private List<DJBean> djList ;
	public List<ZhiBoBean> getLiveList() {
		return liveList;
	}

	public void setLiveList(List<ZhiBoBean> liveList) {
		this.liveList = liveList;
	}
	public List<DJBean> getDjList() {
		return djList;
	}

	public void setDjList(List<DJBean> djList) {
		this.djList = djList;
	}

}
