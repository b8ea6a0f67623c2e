/*
 * Besides the question list in con, it carries two int totals.
 */
package com.dravovel.xlyt.Api.qa.model;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 专家收到的问题，count 为待回答数，answeredCount 为已回答数
 */
public class QAExpertQuestionListBean extends BaseBean {
    /**
     * Both totals are separate fields, so nothing in this class keeps them equal to con.size(); a
     * missing value reads as 0.
     */
    private int count;
    private int answeredCount;
    private List<QARecommendBean> con;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getAnsweredCount() {
        return answeredCount;
    }

    public void setAnsweredCount(int answeredCount) {
        this.answeredCount = answeredCount;
    }

    public List<QARecommendBean> getCon() {
        return con;
    }

    public void setCon(List<QARecommendBean> con) {
        this.con = con;
    }
}
