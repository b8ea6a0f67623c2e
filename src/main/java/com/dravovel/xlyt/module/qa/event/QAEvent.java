/*
 * Mutable carrier of a publish result, with type kept as a String, so readers must compare it with
 * equals and not ==. The question id, charge type, order number and order bean stay null unless
 * set, so an event with no payment simply leaves the order fields empty.
 */
package com.dravovel.xlyt.module.qa.event;

import com.dravovel.xlyt.Api.qa.model.AlipayOrderBean;

/**
 * 提问、回答发布成功：type "0" 提问，"1" 回答，"2" 追问，"3" 追加回答；需要支付时带订单
 */
public class QAEvent {
    private String type;
    private String questionId;
    private String chargeType;
    private String orderNo;
    private AlipayOrderBean alipayOrderBean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public AlipayOrderBean getAlipayOrderBean() {
        return alipayOrderBean;
    }

    public void setAlipayOrderBean(AlipayOrderBean alipayOrderBean) {
        this.alipayOrderBean = alipayOrderBean;
    }
}
