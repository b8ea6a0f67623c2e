/*
 * Holds an anchor's past lotteries as a list of entries. Each entry carries an id, a name, a
 * creation time and a status code, all as Strings. The class has only getters, so nothing here
 * changes a value once it is set.
 */
package com.dravovel.xlyt.Api.lottery;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 主播的历史抽奖：lotteryStatus "0" 已开奖、"1" 已撤回、"2" 冲顶失败
 */
public class LotteryHistoryBean extends BaseBean {
    private List<LotteryHistory> con;

    public List<LotteryHistory> getCon() {
        return con;
    }

    public static class LotteryHistory {
        private String lotteryId;
        private String lotteryName;
        private String createTime;
        /**
         * The status is a String, so test it with equals against "0", "1" or "2"; an int
         * comparison will not compile.
         */
        private String lotteryStatus;

        public String getLotteryId() {
            return lotteryId;
        }

        public String getLotteryName() {
            return lotteryName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getLotteryStatus() {
            return lotteryStatus;
        }
    }
}
