/*
 * Its one field, balance, is a double, unlike the long balances of the order beans.
 */
package com.dravovel.xlyt.Api.qa.model;

import com.hzlh.sdk.net.BaseBean;

/**
 * 支付结果通知的返回：balance 为支付后的余额
 */
public class PayNoticeBean extends BaseBean {
    private double balance;

    public double getBalance() {
        return balance;
    }
}
