/*
 * Holds the result type that ShortAudioCommentApi.getCommentList asks YRequest for: a count plus
 * one page of first-level comments. Each comment is a ConBean carrying its author, text or voice
 * content, praise state and attached images. To load the next page, the id of the last ConBean in
 * con goes back as lastId.
 */
package com.dravovel.xlyt.Api.shortAudio;

import com.dravovel.xlyt.model.ImgListBean;
import com.hzlh.sdk.net.BaseBean;
import java.util.List;

/**
 * First-level comments of a short audio.
 */
public class ShortAudioCommentBean extends BaseBean {
    /**
     * Text, not a number, so it must be parsed before any counting, and it reads null if never
     * set.
     */
    private String curcount;
    /**
     * Null rather than empty when never set, so check for null before iterating.
     */
    private List<ConBean> con;

    public String getCurcount() {
        return curcount;
    }

    public void setCurcount(String curcount) {
        this.curcount = curcount;
    }

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }

    /**
     * One first-level comment. It is a different class from ShortAudioSecondCommentBean.ConBean
     * despite the same simple name, so code using both must qualify each by its outer class.
     */
    public static class ConBean {
        /**
         * The value to send as lastId when asking for the page after this comment, and as
         * replyCommentId to fetch its replies.
         */
        private String id;
        /**
         * Same key the request sends as correlateId, tying the comment to the short audio it
         * belongs to.
         */
        private String correlateId;
        private String discussantId;
        private String discussantName;
        private String discussantIcon;
        private String content;
        // 0 text, 2 voice, 3 reply, 5 from the anchor
        private String contentType;
        private String createTime;
        private String voiceUrl;
        /**
         * Duration as text, kept as received, so any formatting is left to callers.
         */
        private String voiceDuration;
        private String voiceContent;
        /**
         * isPresenter is a String while the other flags in this class are ints, so it is compared
         * as text.
         */
        private String isPresenter;
        /**
         * An int here but a String of the same name in the second-level ConBean, so copying
         * between the two needs a conversion.
         */
        private int detailsCount;
        private int praiseCount;
        /**
         * Ints read 0 when never set, so an absent value looks the same as a 0 from the server.
         */
        private int isPraise;
        private int ishot;
        private int status;
        /**
         * A boolean, unlike the int flags beside it, so it is tested directly instead of being
         * compared with a number.
         */
        private boolean userComment;
        private List<ImgListBean> imgList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getVoiceContent() {
            return voiceContent;
        }

        public void setVoiceContent(String voiceContent) {
            this.voiceContent = voiceContent;
        }

        public String getIsPresenter() {
            return isPresenter;
        }

        public void setIsPresenter(String isPresenter) {
            this.isPresenter = isPresenter;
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

        public int getIshot() {
            return ishot;
        }

        public void setIshot(int ishot) {
            this.ishot = ishot;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isUserComment() {
            return userComment;
        }

        public void setUserComment(boolean userComment) {
            this.userComment = userComment;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }
    }
}
