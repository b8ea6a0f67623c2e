/*
 * Holder for a custom IM notification: three string fields with accessors and no logic. The nested
 * Content class is the decoded form of content, which is stored here undecoded, so parsing it
 * happens elsewhere.
 */
package com.dravovel.xlyt.module.nim.helper;

/**
 * 云信自定义通知（禁言、封禁），content 本身又是一段 JSON
 */
public class NotificationBean {

    private String msgType;
    private String noticeType;
    private String content;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * type 0 禁言或解禁，1 封禁
     */
    public static class Content {
        /**
         * A primitive int, so it reads as 0 when never set, which cannot be told apart from an
         * explicit 0.
         */
        private int type;
        private String accountStatus;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAccountStatus() {
            return accountStatus;
        }

        public void setAccountStatus(String accountStatus) {
            this.accountStatus = accountStatus;
        }
    }
}
