package com.dravovel.xlyt.Api.subscribe;

import com.hzlh.sdk.net.BaseBean;

/**
 * Subscribed columns of the user; total is their count. The subscription check answers with this
 * bean too, its result code alone telling subscribed or not.
 */
public class SubColumnBean extends BaseBean {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
