/*
 * Wraps one BrokeNewsBean behind a getter and setter; it is the same item type that the list reply
 * holds.
 */
package com.dravovel.xlyt.Api.brokenews;

import com.hzlh.sdk.net.BaseBean;

/**
 * 爆料详情，object 为空表示爆料已被删除
 */
public class BrokeNewsDetailBean extends BaseBean {
    private BrokeNewsBean object;

    public BrokeNewsBean getObject() {
        return object;
    }

    public void setObject(BrokeNewsBean object) {
        this.object = object;
    }
}
