/*
 * Two kinds of payment data sit side by side: the Alipay string and a nested WeChat parameter
 * block, plus the record id and a balance. Only id and alipayOrderNo have setters; the other three
 * fields are getter-only.
 */
package com.dravovel.xlyt.Api.qa.model;

import com.hzlh.sdk.net.BaseBean;

/**
 * 下单结果：alipayOrderNo 为支付宝订单串，wetChat 为微信支付参数，id 为订单/充值记录 id；
 * 用积分或虚拟币直接付款时 balance 为付款后的余额
 */
public class AlipayOrderBean extends BaseBean {
    private String id;
    private String alipayOrderNo;
    private String rewardAlipayTradeId;
    /**
     * Stored as a long, so balances here are whole numbers; PayNoticeBean keeps its balance as a
     * double.
     */
    private long balance;
    private WeChat wetChat;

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

    public String getRewardAlipayTradeId() {
        return rewardAlipayTradeId;
    }

    public long getBalance() {
        return balance;
    }

    public WeChat getWetChat() {
        return wetChat;
    }

    /**
     * 微信支付参数
     */
    public static class WeChat {
        /**
         * All six WeChat values are Strings, timeStamp included, so none of them is parsed as a
         * number here.
         */
        private String appId;
        private String partnerId;
        private String prePayId;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrePayId() {
            return prePayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
