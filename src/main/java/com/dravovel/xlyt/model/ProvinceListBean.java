/*
 * Response body for the province list: the SDK BaseBean fields plus a con list whose entries hold
 * only a province name.
 */
package com.dravovel.xlyt.model;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 省份列表
 */
public class ProvinceListBean extends BaseBean {
    /**
     * con stays null until set, so callers should check it before iterating.
     */
    private List<ConBean> con;
    public static class ConBean {
        private String provinceName;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }
}
