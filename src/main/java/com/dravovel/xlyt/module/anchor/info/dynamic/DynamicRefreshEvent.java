/*
 * A mutable holder of one boolean flag, read and written through its getter and setter; it starts
 * false.
 */
package com.dravovel.xlyt.module.anchor.info.dynamic;

/**
 * 动态发布后通知主播页刷新动态列表
 */
public class DynamicRefreshEvent {
    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
