/*
 * Reply of a guard purchase; balance is a long, unlike the String balances in the gift beans.
 */
package com.dravovel.xlyt.Api.guard;

import com.hzlh.sdk.net.BaseBean;

/**
 * 购买守护的结果：balance 为付款后的虚拟币余额
 */
public class BuyGuardBean extends BaseBean {
    private long balance;

    public long getBalance() {
        return balance;
    }
}
