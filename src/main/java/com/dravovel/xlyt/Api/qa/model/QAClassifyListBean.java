/*
 * Each ConBean is an id/name pair like QAClassify, but its name field is classifyName rather than
 * className, so the two types cannot stand in for each other.
 */
package com.dravovel.xlyt.Api.qa.model;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 问答分类列表
 */
public class QAClassifyListBean extends BaseBean {
    /**
     * con is null until set; nothing here creates an empty list.
     */
    private List<ConBean> con;
    public static class ConBean {
        private String classifyId;
        private String classifyName;

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }
    }

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }
}
