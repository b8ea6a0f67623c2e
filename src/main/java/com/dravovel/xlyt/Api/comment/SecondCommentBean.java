/*
 * Models the reply page for one top-level comment. replyInfo repeats that comment with its voice,
 * praise and image fields, and con lists its replies as lighter ConBean rows. Both classes have
 * getters and setters, so the praise state on replyInfo can be changed in place. The shapes differ
 * from CommentBean: ReplyInfoBean has no isTop, reply-target or nested details fields. This
 * ConBean keeps discussantIcon but has only replyUserName, with no replyUserId or isBeReplyAnchor.
 */
package com.dravovel.xlyt.Api.comment;

import com.hzlh.sdk.net.BaseBean;
import com.dravovel.xlyt.model.ImgListBean;

import java.util.List;

/**
 * 二级评论列表：replyInfo 为一级评论本身，con 为它的回复。
 */
public class SecondCommentBean extends BaseBean {
    /**
     * replyInfo stays null if never set, so check it before building the header; con likewise may
     * be null or empty.
     */
    private ReplyInfoBean replyInfo;
    private List<ConBean> con;

    public ReplyInfoBean getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(ReplyInfoBean replyInfo) {
        this.replyInfo = replyInfo;
    }

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }

    /**
     * 二级评论（回复）
     */
    public static class ConBean {
        private String id;
        private String discussantId;
        private String discussantName;
        /**
         * Unlike CommentBean.DetailsBean, this reply row has discussantIcon, so replies on this
         * page can show avatars.
         */
        private String discussantIcon;
        private String isPresenter;
        private String content;
        /**
         * contentType is a String, so test it with equals. With "5", content is gift JSON for
         * CommentRewordBean, not text.
         */
        private String contentType;
        private String createTime;
        /**
         * Only the target's name is kept, with no replyUserId, so this row alone cannot identify
         * the user who was replied to.
         */
        private String replyUserName;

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getReplyUserName() {
            return replyUserName;
        }

        public void setReplyUserName(String replyUserName) {
            this.replyUserName = replyUserName;
        }
    }

    /**
     * 被回复的一级评论
     */
    public static class ReplyInfoBean {
        /**
         * id is a String holding the top-level comment's own id; every reply in con on this page
         * belongs to it.
         */
        private String id;
        private int type;
        private String correlateId;
        private String discussantId;
        private String discussantName;
        private String discussantIcon;
        /**
         * isPresenter is a String flag compared with equals, while isPraise below is an int
         * compared with ==.
         */
        private String isPresenter;
        private String content;
        private String contentType;
        /**
         * voiceUrl and voiceDuration are Strings. The duration needs parsing before arithmetic,
         * and both may be null when the comment has no voice.
         */
        private String voiceUrl;
        private String voiceDuration;
        private String createTime;
        /**
         * detailsCount is stored apart from the con list, and nothing here keeps them equal, so it
         * can show a total that differs from the number of replies loaded.
         */
        private int detailsCount;
        /**
         * praiseCount and isPraise are ints with setters, so a like on the header comment can be
         * shown by setting both without reloading.
         */
        private int praiseCount;
        private int isPraise;
        /**
         * imgList holds the top-level comment's ImgListBean attachments and stays null if never
         * set. The reply rows in con have no images.
         */
        private List<ImgListBean> imgList;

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

        public int getDetailsCount() {
            return detailsCount;
        }

        public void setDetailsCount(int detailsCount) {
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

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }
    }
}
