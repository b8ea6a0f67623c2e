/*
 * Plain holder for the single column title this message carries; the title stays null until set.
 */
package com.dravovel.xlyt.module.nim.custom;

/**
 * IM消息——栏目信息
 */
public class MsgColumnLiveInfo {

    private String columnTitle;

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }
}
