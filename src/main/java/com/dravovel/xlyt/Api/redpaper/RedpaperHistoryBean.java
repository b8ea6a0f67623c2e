/*
 * Response for one page of an anchor's red packet history: the totals integralTotal and count sit
 * beside the page's items in con. Each ReadpaperHistoryItem reports how many packets it was split
 * into and how many were taken.
 */
package com.dravovel.xlyt.Api.redpaper;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 红包历史（一页）：integralTotal 共发出的数量，count 共发出的红包个数
 */
public class RedpaperHistoryBean extends BaseBean {
    /**
     * A double, unlike the per-item integral, which is a String.
     */
    private double integralTotal;
    private int count;
    private List<ReadpaperHistoryItem> con;

    public double getIntegralTotal() {
        return integralTotal;
    }

    public int getCount() {
        return count;
    }

    public List<ReadpaperHistoryItem> getCon() {
        return con;
    }

    /**
     * 一个发出的红包：sendNum 红包个数，getNum 已领取个数
     */
    public static class ReadpaperHistoryItem {
        private int redgiftbagId;
        private String redgiftbagName;
        private String createTime;
        private String integral;
        private int sendNum;
        /**
         * sendNum minus getNum gives the packets still unclaimed; for example, 10 sent and 7 taken
         * leaves 3.
         */
        private int getNum;

        public int getRedgiftbagId() {
            return redgiftbagId;
        }

        public String getRedgiftbagName() {
            return redgiftbagName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIntegral() {
            return integral;
        }

        public int getSendNum() {
            return sendNum;
        }

        public int getGetNum() {
            return getNum;
        }
    }
}
