/*
 * One day's programme schedule: a date string and its list of PlayBillMode entries. The list is
 * stored and returned as given, with no copying or sorting.
 */
package com.dravovel.scyt.playpage.program;

import com.dravovel.scyt.playpage.PlayBillMode;
import java.util.List;

/**
 * 某一天的节目单
 */
public class ProgramListBean {
	private String datetime;
	private List<PlayBillMode> progamlist;

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public List<PlayBillMode> getProgamlist() {
		return progamlist;
	}

	public void setProgamlist(List<PlayBillMode> progamlist) {
		this.progamlist = progamlist;
	}

}
