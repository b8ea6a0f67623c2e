/*
 * Holds one page of experts as QAExpertBean items in con, which stays null until set.
 */
package com.dravovel.xlyt.Api.qa.model;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 专家列表
 */
public class QAExpertListBean extends BaseBean {
    private List<QAExpertBean> con;

    public List<QAExpertBean> getCon() {
        return con;
    }

    public void setCon(List<QAExpertBean> con) {
        this.con = con;
    }
}
