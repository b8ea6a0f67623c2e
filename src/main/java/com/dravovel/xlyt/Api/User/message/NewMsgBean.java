/*
 * Carries unread counts: entity is the overall figure and con holds one entry per message type.
 * entity is set on its own, so nothing checks that it equals the sum of the messageNum values;
 * entries of 2, 3 and 0 sum to 5.
 */
package com.dravovel.xlyt.Api.User.message;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 未读消息数，type: 0平台通知 1评论 2私信；entity 为总数
 */
public class NewMsgBean extends BaseBean {
    private int entity;
    private List<ConBean> con;
    public static class ConBean {
        private int type;
        /**
         * messageNum is an int, so a missing value reads as 0.
         */
        private int messageNum;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMessageNum() {
            return messageNum;
        }

        public void setMessageNum(int messageNum) {
            this.messageNum = messageNum;
        }
    }

    public int getEntity() {
        return entity;
    }

    public void setEntity(int entity) {
        this.entity = entity;
    }

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }
}
