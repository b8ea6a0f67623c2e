/*
 * Holds the result type that ShortAudioCommentApi.getSecondCommentList asks YRequest for.
 * replyInfo describes the comment whose replies were requested, and con lists one page of those
 * replies. The two nested classes overlap but differ: only the parent carries voice and images,
 * and only the replies carry contentType, replyContent and ishot. isPraise and detailsCount also
 * switch between String and int from one class to the other. Paging works as for first-level
 * comments, with the id of the last reply sent back as lastId.
 */
package com.dravovel.xlyt.Api.shortAudio;

import com.dravovel.xlyt.model.ImgListBean;
import com.hzlh.sdk.net.BaseBean;
import java.util.List;

/**
 * Second-level comments (replies) under one short-audio comment, with that comment (replyInfo).
 */
public class ShortAudioSecondCommentBean extends BaseBean {
    /**
     * Null when never set, so check it before reading the parent comment.
     */
    private ReplyInfoBean replyInfo;
    /**
     * A page of replies; null rather than empty when never set.
     */
    private List<ConBean> con;

    public ReplyInfoBean getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(ReplyInfoBean replyInfo) {
        this.replyInfo = replyInfo;
    }

    public List<ConBean> getCon() {
        // Returns the stored list itself, not a copy, so callers that add or remove entries change
        // this bean's page.
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }

    /**
     * The parent comment; its id is the replyCommentId that was sent.
     */
    public static class ReplyInfoBean {
        /**
         * Text, like the reply ids in con, so ids from both levels are compared with equals rather
         * than ==.
         */
        private String id;
        private String discussantId;
        private String discussantName;
        private String discussantIcon;
        private String content;
        private String createTime;
        private String voiceUrl;
        private String voiceDuration;
        private String replyUserId;
        private String replyUserName;
        /**
         * isPraise is a String here but an int in ConBean below and in the first-level ConBean, so
         * the same check must be written differently for each.
         */
        private String isPraise;
        /**
         * praiseCount is an int on both the parent and the replies, unlike isPraise, so counts can
         * be copied between them directly.
         */
        private int praiseCount;
        private int detailsCount;
        private List<ImgListBean> imgList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public String getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(String isPraise) {
            this.isPraise = isPraise;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getDetailsCount() {
            return detailsCount;
        }

        public void setDetailsCount(int detailsCount) {
            this.detailsCount = detailsCount;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            // Stores the given list itself, so later changes to that list show through getImgList.
            this.imgList = imgList;
        }
    }

    /**
     * One reply. It is a different class from ShortAudioCommentBean.ConBean despite the shared
     * simple name, so imports must pick one or qualify each by its outer class.
     */
    public static class ConBean {
        /**
         * The value to send as lastId for the page after this reply.
         */
        private String id;
        private String discussantId;
        private String discussantName;
        private String discussantIcon;
        private String content;
        private String contentType;
        private String createTime;
        private String replyContent;
        /**
         * Text, like discussantId, so it is matched against a user id string with equals.
         */
        private String replyUserId;
        private String replyUserName;
        /**
         * Text here, so parse it before counting; the parent's detailsCount is already an int.
         */
        private String detailsCount;
        private int praiseCount;
        private int isPraise;
        /**
         * ishot exists on replies and first-level comments but not on the parent in replyInfo.
         */
        private int ishot;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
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

        public String getDetailsCount() {
            return detailsCount;
        }

        public void setDetailsCount(String detailsCount) {
            // Takes text, so a count held as an int elsewhere must be turned into a String before
            // it is stored here.
            this.detailsCount = detailsCount;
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

        public int getIshot() {
            return ishot;
        }

        public void setIshot(int ishot) {
            this.ishot = ishot;
        }
    }
}
