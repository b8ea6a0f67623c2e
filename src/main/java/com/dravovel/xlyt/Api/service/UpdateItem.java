/*
 * Latest version as two strings; versionNo is text, so comparing it with the installed version
 * needs parsing, not string order.
 */
package com.dravovel.xlyt.Api.service;

/**
 * 服务器上的最新版本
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
