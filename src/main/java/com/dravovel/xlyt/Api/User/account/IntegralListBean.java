/*
 * Receives a points history as an integralList of Integral entries, each with an id, a points
 * value, a description and a creation time, all stored as strings. Values are only set and read
 * through accessors, with no parsing or checks.
 */
package com.dravovel.xlyt.Api.User.account;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 积分明细
 */
public class IntegralListBean extends BaseBean {
    /**
     * integralList is null when the reply lacks it, so check before iterating.
     */
    private List<Integral> integralList;
    public static class Integral {
        private String id;
        /**
         * integral is a String, so totalling entries requires parsing each value to a number
         * first.
         */
        private String integral;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
        private String integralContent;
        /**
         * createTime is kept as text and is not parsed into a date here.
         */
        private String createTime;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getIntegralContent() {
            return integralContent;
        }

        public void setIntegralContent(String integralContent) {
            this.integralContent = integralContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    public List<Integral> getIntegralList() {
        return integralList;
    }

    public void setIntegralList(List<Integral> integralList) {
        this.integralList = integralList;
    }
}
