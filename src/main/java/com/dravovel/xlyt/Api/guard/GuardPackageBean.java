/*
 * Reply of the guard-package request: balance is the user's coin total as a long, and con lists
 * the packages with price and days as text.
 */
package com.dravovel.xlyt.Api.guard;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 守护套餐：price 虚拟币价格、expireTime 守护天数（均为整数文本）；balance 为用户虚拟币余额
 */
public class GuardPackageBean extends BaseBean {
    private long balance;
    private List<ConBean> con;

    public long getBalance() {
        return balance;
    }

    public List<ConBean> getCon() {
        return con;
    }

    public static class ConBean {
        private String id;
        /**
         * Integer text; parse it and compare it with balance before calling buyAnchorGuard. For
         * example, a price of "300" against a balance of 250 is more than the user has.
         */
        private String price;
        private String expireTime;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getExpireTime() {
            return expireTime;
        }
    }
}
