package com.dravovel.xlyt.Api.subscribe;

import com.hzlh.sdk.net.BaseBean;

/**
 * Subscribed albums of the user; total is their count.
 */
public class SubAlbumBean extends BaseBean {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
