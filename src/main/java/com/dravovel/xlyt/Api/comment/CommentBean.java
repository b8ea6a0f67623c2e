/*
 * Models one page of top-level comments. Each ConBean carries its author, text or voice, praise
 * and pin flags, attached images, and a nested list of DetailsBean replies. Every level has
 * getters and setters, so rows can be edited in place after parsing, for example to bump
 * praiseCount locally. The flags mix types: isPresenter and isBeReplyAnchor are Strings compared
 * with equals, while isPraise and isTop are ints.
 */
package com.dravovel.xlyt.Api.comment;

import com.hzlh.sdk.net.BaseBean;
import com.dravovel.xlyt.model.ImgListBean;

import java.util.List;

/**
 * 评论列表（一级评论及其回复）。des 为评论总数，curcount 为下一页的起始评论id。
 */
public class CommentBean extends BaseBean {
    /**
     * curcount is an int while comment ids are Strings, so sending it back for the next page means
     * converting it. A field that is never set stays at 0.
     */
    private int curcount;
    /**
     * con stays null if never set, so check it before iterating. Null and an empty list both mean
     * there are no rows to show.
     */
    private List<ConBean> con;

    public int getCurcount() {
        return curcount;
    }

    public void setCurcount(int curcount) {
        this.curcount = curcount;
    }

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }

    /**
     * 一级评论
     */
    public static class ConBean {
        /**
         * id is a String, unlike the int curcount, so compare it with equals, not ==.
         */
        private String id;
        private int type;
        private String correlateId;
        private String discussantId;
        private String discussantName;
        private String discussantIcon;
        private String isPresenter;
        private String content;
        /**
         * contentType is a String, so test it with equals. For a gift comment ("5"), content holds
         * the JSON that CommentRewordBean reads, not display text.
         */
        private String contentType;
        /**
         * The voice fields are both Strings. voiceDuration needs parsing before any arithmetic,
         * and either field may be null when a comment has no voice part.
         */
        private String voiceUrl;
        private String voiceDuration;
        private String createTime;
        /**
         * praiseCount and isPraise are ints with setters, so a like can be shown by setting both
         * without reloading the page.
         */
        private int praiseCount;
        private int isPraise;
        /**
         * isTop is an int flag, unlike the String isPresenter, so test it with == rather than
         * equals.
         */
        private int isTop;
        /**
         * detailsCount is stored apart from details, and nothing here keeps the two equal. So a
         * count can be shown even when details is null or holds fewer items.
         */
        private int detailsCount;
        /**
         * replyUserId, replyUserName and isBeReplyAnchor appear both here and in DetailsBean, so
         * code that shows either row type reads the reply target through same-named getters.
         */
        private String replyUserId;
        private String replyUserName;
        private String isBeReplyAnchor;
        /**
         * imgList holds ImgListBean attachments and stays null if never set. DetailsBean has no
         * such list, so replies carry no images.
         */
        private List<ImgListBean> imgList;
        /**
         * details nests reply rows inside each top-level comment, so one page fills two levels
         * without another request.
         */
        private List<DetailsBean> details;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCorrelateId() {
            return correlateId;
        }

        public void setCorrelateId(String correlateId) {
            this.correlateId = correlateId;
        }

        public String getDiscussantId() {
            return discussantId;
        }

        public void setDiscussantId(String discussantId) {
            this.discussantId = discussantId;
        }

        public String getDiscussantName() {
            return discussantName;
        }

        public void setDiscussantName(String discussantName) {
            this.discussantName = discussantName;
        }

        public String getDiscussantIcon() {
            return discussantIcon;
        }

        public void setDiscussantIcon(String discussantIcon) {
            this.discussantIcon = discussantIcon;
        }

        public String getIsPresenter() {
            return isPresenter;
        }

        public void setIsPresenter(String isPresenter) {
            this.isPresenter = isPresenter;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }

        public String getVoiceDuration() {
            return voiceDuration;
        }

        public void setVoiceDuration(String voiceDuration) {
            this.voiceDuration = voiceDuration;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public int getDetailsCount() {
            return detailsCount;
        }

        public void setDetailsCount(int detailsCount) {
            this.detailsCount = detailsCount;
        }

        public String getReplyUserId() {
            return replyUserId;
        }

        public void setReplyUserId(String replyUserId) {
            this.replyUserId = replyUserId;
        }

        public String getReplyUserName() {
            return replyUserName;
        }

        public void setReplyUserName(String replyUserName) {
            this.replyUserName = replyUserName;
        }

        public String getIsBeReplyAnchor() {
            return isBeReplyAnchor;
        }

        public void setIsBeReplyAnchor(String isBeReplyAnchor) {
            this.isBeReplyAnchor = isBeReplyAnchor;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        /**
         * 评论下的回复
         */
        public static class DetailsBean {
            /**
             * DetailsBean has no icon, voice, image, praise or pin fields. A reply row built from
             * it can show only names, text, content type and time.
             */
            private String id;
            private String replyCommentId;
            private String discussantId;
            private String discussantName;
            private String isPresenter;
            private String replyUserId;
            private String replyUserName;
            private String isBeReplyAnchor;
            private String content;
            /**
             * As in ConBean, contentType is a String, so the same equals test picks the content
             * kind for replies.
             */
            private String contentType;
            private String createTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getReplyCommentId() {
                return replyCommentId;
            }

            public void setReplyCommentId(String replyCommentId) {
                this.replyCommentId = replyCommentId;
            }

            public String getDiscussantId() {
                return discussantId;
            }

            public void setDiscussantId(String discussantId) {
                this.discussantId = discussantId;
            }

            public String getDiscussantName() {
                return discussantName;
            }

            public void setDiscussantName(String discussantName) {
                this.discussantName = discussantName;
            }

            public String getIsPresenter() {
                return isPresenter;
            }

            public void setIsPresenter(String isPresenter) {
                this.isPresenter = isPresenter;
            }

            public String getReplyUserId() {
                return replyUserId;
            }

            public void setReplyUserId(String replyUserId) {
                this.replyUserId = replyUserId;
            }

            public String getReplyUserName() {
                return replyUserName;
            }

            public void setReplyUserName(String replyUserName) {
                this.replyUserName = replyUserName;
            }

            public String getIsBeReplyAnchor() {
                return isBeReplyAnchor;
            }

            public void setIsBeReplyAnchor(String isBeReplyAnchor) {
                this.isBeReplyAnchor = isBeReplyAnchor;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContentType() {
                return contentType;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
