/*
 * Wraps one QARecommendBean under object, the same item type the question list beans carry in con.
 */
package com.dravovel.xlyt.Api.qa.model;

import com.hzlh.sdk.net.BaseBean;

/**
 * 问题详情
 */
public class QADetailBean extends BaseBean {
    private QARecommendBean object;

    public QARecommendBean getObject() {
        return object;
    }

    public void setObject(QARecommendBean object) {
        this.object = object;
    }
}
