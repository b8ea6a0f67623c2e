/*
 * Holds the anchor welfare list a user has, as a bean extending BaseBean whose con field keeps one
 * WelfareItem per welfare. Each item is a plain holder with a getter and setter per field and no
 * checks or conversions, so callers read welfareStatus against the class comment's codes
 * themselves.
 */
package com.dravovel.xlyt.Api.User.welfare;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 我的主播福利，welfareStatus: 0可兑换 1已兑换 其他已过期
 */
public class WelfareBean extends BaseBean {
    /**
     * con is null until set, and getCon hands back the held list itself rather than a copy, so
     * changes made through it show in the bean.
     */
    private List<WelfareItem> con;
    public static class WelfareItem {
        private String welfareId;
        private String welfareName;
        private String welfareIcon;
        /**
         * welfareStatus is a primitive int, so an unset value reads 0, which by the class comment
         * means redeemable; any value other than 0 or 1, such as 2 or -1, counts as expired.
         */
        private int welfareStatus;
        private String adminName;
        private String adminIcon;
        private String broadcastName;
        /**
         * The three times are raw strings, never parsed or compared here, so nothing checks that
         * startTime comes before endTime.
         */
        private String createTime;
        private String startTime;
        private String endTime;

        public String getWelfareId() {
            return welfareId;
        }

        public void setWelfareId(String welfareId) {
            this.welfareId = welfareId;
        }

        public String getWelfareName() {
            return welfareName;
        }

        public void setWelfareName(String welfareName) {
            this.welfareName = welfareName;
        }

        public String getWelfareIcon() {
            return welfareIcon;
        }

        public void setWelfareIcon(String welfareIcon) {
            this.welfareIcon = welfareIcon;
        }

        public int getWelfareStatus() {
            return welfareStatus;
        }

        public void setWelfareStatus(int welfareStatus) {
            this.welfareStatus = welfareStatus;
        }

        public String getAdminName() {
            return adminName;
        }

        public void setAdminName(String adminName) {
            this.adminName = adminName;
        }

        public String getAdminIcon() {
            return adminIcon;
        }

        public void setAdminIcon(String adminIcon) {
            this.adminIcon = adminIcon;
        }

        public String getBroadcastName() {
            return broadcastName;
        }

        public void setBroadcastName(String broadcastName) {
            this.broadcastName = broadcastName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    public List<WelfareItem> getCon() {
        return con;
    }

    public void setCon(List<WelfareItem> con) {
        this.con = con;
    }
}
