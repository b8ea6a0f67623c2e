/*
 * Holds the current user's lottery wins as a list of ConBean records. Each record names the
 * lottery, its content, the anchor who ran it, its creation time, its redemption state and the
 * days left to redeem. Unlike the other lottery types here it has setters, so callers can replace
 * the list or edit entries in place.
 */
package com.dravovel.xlyt.Api.lottery;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 我的抽奖列表
 */
public class LotteryListBean extends BaseBean {
    /**
     * Nothing gives this list a default, so it is null until set; check before iterating.
     */
    private List<ConBean> con;

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }

    /**
     * 中奖记录：exchangeType 0 待兑换、1 已兑换、2 已过期、3 到账；days 为剩余兑换天数
     */
    public static class ConBean {
        private String lotteryId;
        private String lotteryName;
        private String content;
        private String anchorName;
        private String createTime;
        /**
         * This is an int, so the state codes are compared as numbers, not as the Strings that
         * LotteryHistoryDetailBean uses.
         */
        private int exchangeType;
        /**
         * If never set it stays 0, which cannot be told apart from zero days left.
         */
        private int days;

        public String getLotteryId() {
            return lotteryId;
        }

        public void setLotteryId(String lotteryId) {
            this.lotteryId = lotteryId;
        }

        public String getLotteryName() {
            return lotteryName;
        }

        public void setLotteryName(String lotteryName) {
            this.lotteryName = lotteryName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAnchorName() {
            return anchorName;
        }

        public void setAnchorName(String anchorName) {
            this.anchorName = anchorName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getExchangeType() {
            return exchangeType;
        }

        public void setExchangeType(int exchangeType) {
            this.exchangeType = exchangeType;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }
    }
}
