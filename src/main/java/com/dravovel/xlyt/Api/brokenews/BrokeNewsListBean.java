/*
 * Wraps a page of BrokeNewsBean items with a getter and setter. The list stays null if never set,
 * so check it before iterating.
 */
package com.dravovel.xlyt.Api.brokenews;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 爆料列表，con 为本页的爆料
 */
public class BrokeNewsListBean extends BaseBean {
    private List<BrokeNewsBean> con;

    public List<BrokeNewsBean> getCon() {
        return con;
    }

    public void setCon(List<BrokeNewsBean> con) {
        this.con = con;
    }
}
