/*
 * Holds a con list of comment reply messages. Each message carries the replier's icon and name, a
 * content type, the content, the reply text and a creation time, all as strings. Values pass
 * through plain accessors without parsing, and the list is null until set.
 */
package com.dravovel.xlyt.Api.User.message;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 我的消息（评论回复）
 */
public class MyMessageBean extends BaseBean {
    /**
     * con is null when the reply lacks it, so check before iterating.
     */
    private List<myMessageItem> con;
    public static class myMessageItem {
        private String icon;
        private String replyUserName;
        /**
         * contentType is a String, so callers compare it by text, not as a number.
         */
        private String contentType;
        private String content;
        /**
         * content and replyContent are stored separately, so showing a reply together with what it
         * answers needs both.
         */
        private String replyContent;
        /**
         * createTime is kept as text and not parsed here.
         */
        private String createTime;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getReplyUserName() {
            return replyUserName;
        }

        public void setReplyUserName(String replyUserName) {
            this.replyUserName = replyUserName;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    public List<myMessageItem> getCon() {
        return con;
    }

    public void setCon(List<myMessageItem> con) {
        this.con = con;
    }
}
