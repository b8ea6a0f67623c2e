/*
 * Holds the winners of one lottery as a list. Each entry pairs the winning user and the prize with
 * a redemption state and the delivery details.
 */
package com.dravovel.xlyt.Api.lottery;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 一次抽奖的中奖名单：exchangeType "0" 待兑换、"1" 已兑换、"2" 已过期、"3" 已到账；
 * name/phoneNum/address 为收件信息
 */
public class LotteryHistoryDetailBean extends BaseBean {
    private List<LotteryDetail> con;

    public List<LotteryDetail> getCon() {
        return con;
    }

    public static class LotteryDetail {
        /**
         * userName identifies the winning account, while name, phoneNum and address below are
         * separate recipient fields with no link to it in this class.
         */
        private String userName;
        private String giftName;
        private String createTime;
        /**
         * This is a String, unlike the int exchangeType in LotteryListBean.ConBean, so logic
         * shared between the two types must convert one form to the other.
         */
        private String exchangeType;
        private String name;
        private String phoneNum;
        private String address;

        public String getUserName() {
            return userName;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExchangeType() {
            return exchangeType;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getAddress() {
            return address;
        }
    }
}
