/*
 * Carries one refresh flag, which stays false until setRefresh(true) is called.
 */
package com.dravovel.xlyt.events;

/**
 * 刷新
 */
public class RefreshEvent {
    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
