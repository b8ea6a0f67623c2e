/*
 * Mutable carrier that pairs an int action type with the question bean acted on; an unset type
 * reads 0, which is outside the three listed values.
 */
package com.dravovel.xlyt.module.qa.event;

import com.dravovel.xlyt.Api.qa.model.QARecommendBean;

/**
 * 问题详情中的操作：type 1 回答，2 追问，3 追加回答
 */
public class QuestionEvent {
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
