/*
 * Shares id, alipayOrderNo and a long balance with AlipayOrderBean, but every field has a setter
 * and there is no WeChat block or reward trade id.
 */
package com.dravovel.xlyt.Api.qa.model;

import com.hzlh.sdk.net.BaseBean;

/**
 * 提问/回答/付费后的返回：id 为新记录，alipayOrderNo 为需要支付时的订单号，balance 为余额
 */
public class ReplyResultBean extends BaseBean {
    private String id;
    private String alipayOrderNo;
    /**
     * A long, so the balance is a whole number.
     */
    private long balance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlipayOrderNo() {
        return alipayOrderNo;
    }

    public void setAlipayOrderNo(String alipayOrderNo) {
        this.alipayOrderNo = alipayOrderNo;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }
}
