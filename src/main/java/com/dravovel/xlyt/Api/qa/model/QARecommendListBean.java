/*
 * Same shape as QAUserQuestionListBean and QAUserWatchListBean: a BaseBean whose con holds
 * QARecommendBean items.
 */
package com.dravovel.xlyt.Api.qa.model;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 问题列表
 */
public class QARecommendListBean extends BaseBean {
    private List<QARecommendBean> con;

    public List<QARecommendBean> getCon() {
        return con;
    }

    public void setCon(List<QARecommendBean> con) {
        this.con = con;
    }
}
