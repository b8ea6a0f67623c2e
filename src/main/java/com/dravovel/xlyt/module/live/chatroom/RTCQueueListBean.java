/*
 * Holds a mic-link queue response: the users who are in the queue or on a mic slot, plus the
 * room-wide mic-control flag. Each entry carries the user's id, name and icon, and two status
 * codes. Every status is a string code, so callers compare it as text, for example "1", and not as
 * a number.
 */
package com.dravovel.xlyt.module.live.chatroom;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 连麦队列（申请队列或在麦队列）
 */
public class RTCQueueListBean extends BaseBean {

    /**
     * Queue entries from the response; this stays null when no list was set, so callers must check
     * it before iterating.
     */
    private List<RTCQueueBean> con;
    /**
     * 全麦控制类型 "1" 全员控麦，"0" 未控麦
     */
    private String fullControlType;

    public List<RTCQueueBean> getCon() {
        return con;
    }

    public void setCon(List<RTCQueueBean> con) {
        this.con = con;
    }

    public String getFullControlType() {
        return fullControlType;
    }

    public void setFullControlType(String fullControlType) {
        this.fullControlType = fullControlType;
    }

    /**
     * 麦位上的一个用户
     */
    public static class RTCQueueBean {
        /**
         * Identifies the user on the slot; name and icon are for display only.
         */
        private String userId;
        private String userName;
        private String userIcon;
        /**
         * 静音状态 "1" 自己静音，"2" 被主播禁音
         */
        private String muteType;
        /**
         * 控麦状态 "1" 被主播控麦
         */
        private String controlType;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getMuteType() {
            return muteType;
        }

        public void setMuteType(String muteType) {
            this.muteType = muteType;
        }

        public String getControlType() {
            return controlType;
        }

        public void setControlType(String controlType) {
            this.controlType = controlType;
        }
    }
}
