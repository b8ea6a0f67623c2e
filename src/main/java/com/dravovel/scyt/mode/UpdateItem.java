package com.dravovel.scyt.mode;

/**
 * 版本信息
 */
public class UpdateItem {
	private String versionNo;
	private String downUrl;

	public String getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

}
