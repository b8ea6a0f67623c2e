/*
 * Holds one integer refresh flag, 0 until set, with a plain getter and setter.
 */
package com.dravovel.xlyt.events;

public class OrderRefreshEvent {
    private int isRefresh;

    public int getIsRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(int isRefresh) {
        this.isRefresh = isRefresh;
    }
}
