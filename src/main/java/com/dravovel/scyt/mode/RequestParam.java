/*
 * A plain holder for the values of one list request. The page index is kept as a string, so
 * callers convert numbers themselves, and unset fields stay null.
 */
package com.dravovel.scyt.mode;

/**
 * 请求参数
 */
public class RequestParam {
	private String pid;
	private String providerCode;
	private String pageIndex;
	private String devId;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getProviderCode() {
		return providerCode;
	}

	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}

	public String getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public String getDevId() {
		return devId;
	}

	public void setDevId(String devId) {
		this.devId = devId;
	}

}
