/*
 * A bare id and name pair with no base class; QAExtraBean, QASubListItemBean and the expert detail
 * each hold a list of it.
 */
package com.dravovel.xlyt.Api.qa.model;

/**
 * 问答分类标签
 */
public class QAClassify {
    private String classifyId;
    private String className;

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
