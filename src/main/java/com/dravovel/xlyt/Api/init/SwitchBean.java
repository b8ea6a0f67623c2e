/*
 * Holds the discover page entry switches as a list. Each ConBean carries its type and status as
 * strings, alongside a title, a playUrl and a userName, with plain getters and setters and no
 * logic of its own.
 */
package com.dravovel.xlyt.Api.init;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 发现页入口开关，type: "1" 游戏 "2" 商城；status 为 "1" 时显示
 */
public class SwitchBean extends BaseBean {
    /**
     * Null until set; the list keeps entries in the order they were given.
     */
    private List<ConBean> con;
    public static class ConBean {
        private String type;
        /**
         * Text, so a check must compare with "1" as a string; null or any other value, such as "0"
         * or " 1", is not "1".
         */
        private String status;
        private String title;
        private String playUrl;
        private String userName;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }
}
