/*
 * Mutable carrier that pairs an int action type with the question bean it concerns; a type that is
 * never set reads 0, which is neither listed value.
 */
package com.dravovel.xlyt.module.qa.event;

import com.dravovel.xlyt.Api.qa.model.QARecommendBean;

/**
 * 点击回答：type 1 首次回答，3 追加回答
 */
public class AnswerEvent {
    private int type;
    private QARecommendBean bean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public QARecommendBean getBean() {
        return bean;
    }

    public void setBean(QARecommendBean bean) {
        this.bean = bean;
    }
}
