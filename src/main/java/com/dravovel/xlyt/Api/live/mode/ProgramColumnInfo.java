/*
 * Holds the program and column details for a live room inside one nested object. These are the
 * column's name, title and logo, a praise count, and the seconds until the next state change. They
 * also include video and play URLs, a video status, a flow flag and a room base number. The outer
 * class only wraps ObjectBean, which is null until set, so reading any detail needs a null check
 * on getObject first.
 */
package com.dravovel.xlyt.Api.live.mode;

import com.hzlh.sdk.net.BaseBean;

/**
 * 直播间节目与栏目信息
 */
public class ProgramColumnInfo extends BaseBean {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {
        private String columnName;
        private String columnTitle;
        private String columnLogo;
        private int praiseNum;
        /**
         * Seconds held as an int. To use it with a millisecond API, multiply as a long: 90 * 1000L
         * gives 90000. In int arithmetic the product overflows once the value passes 2147483
         * seconds.
         */
        private int nextChangeTime; //距离下一状态的秒数
        private String videoUrl;
        private String playUrl;
        /**
         * A String, so test it with "1".equals(videoStatus), which also copes with null.
         */
        private String videoStatus; //"1" 视频直播中
        /**
         * A String flag with no values stated here.
         */
        private String flowOpen;
        private int roomBaseNum;

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getColumnTitle() {
            return columnTitle;
        }

        public void setColumnTitle(String columnTitle) {
            this.columnTitle = columnTitle;
        }

        public String getColumnLogo() {
            return columnLogo;
        }

        public void setColumnLogo(String columnLogo) {
            this.columnLogo = columnLogo;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getNextChangeTime() {
            return nextChangeTime;
        }

        public void setNextChangeTime(int nextChangeTime) {
            this.nextChangeTime = nextChangeTime;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getVideoStatus() {
            return videoStatus;
        }

        public void setVideoStatus(String videoStatus) {
            this.videoStatus = videoStatus;
        }

        public String getFlowOpen() {
            return flowOpen;
        }

        public void setFlowOpen(String flowOpen) {
            this.flowOpen = flowOpen;
        }

        public int getRoomBaseNum() {
            return roomBaseNum;
        }

        public void setRoomBaseNum(int roomBaseNum) {
            this.roomBaseNum = roomBaseNum;
        }
    }
}
