/*
 * Holds one list of column content items alongside the BaseBean fields. Each ConBean entry in con
 * describes a video or an image-text item: title, introduction, hosts, image, link, statistics and
 * creation time. There is no logic here. Each getter returns the stored reference and each setter
 * replaces it, so a caller that changes a returned list also changes the bean's list. Unset
 * references read null and an unset contentType reads 0.
 */
package com.dravovel.xlyt.Api.live.mode;

import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.hzlh.sdk.net.BaseBean;
import java.util.List;

/**
 * 专栏内容列表（视频、图文）
 */
public class ColumnContentBean extends BaseBean {
    /**
     * Null until set; a null list and an empty list are different states, so code that iterates it
     * has to handle both.
     */
    private List<ConBean> con;

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }

    /**
     * This is not the same type as ColumnResourceListBean.ConBean or the ConBean nested in
     * LiveInteractiveBean, so code that uses more than one of them must qualify the name.
     */
    public static class ConBean {
        private String contentId;
        /**
         * The default 0 that an unset field reads is not 11, so a missing type lands in the
         * image-text group rather than the video group.
         */
        private int contentType; //11 视频，其他 图文
        private String contentTitle;
        private String contentIntroduction;
        /**
         * This single name string is separate from anchorpersonList, and nothing here keeps the
         * two in step.
         */
        private String anchorpersonName;
        private List<AnchorpersonListEntity> anchorpersonList;
        private String linkImg;
        private String linkUrl;
        /**
         * Stored as a String here but as an int under the same name in LiveSectionDetailsBean, so
         * any numeric use needs parsing.
         */
        private String statisticalData;
        private String createTime;

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public String getContentIntroduction() {
            return contentIntroduction;
        }

        public void setContentIntroduction(String contentIntroduction) {
            this.contentIntroduction = contentIntroduction;
        }

        public String getAnchorpersonName() {
            return anchorpersonName;
        }

        public void setAnchorpersonName(String anchorpersonName) {
            this.anchorpersonName = anchorpersonName;
        }

        public List<AnchorpersonListEntity> getAnchorpersonList() {
            return anchorpersonList;
        }

        public void setAnchorpersonList(List<AnchorpersonListEntity> anchorpersonList) {
            this.anchorpersonList = anchorpersonList;
        }

        public String getLinkImg() {
            return linkImg;
        }

        public void setLinkImg(String linkImg) {
            this.linkImg = linkImg;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getStatisticalData() {
            return statisticalData;
        }

        public void setStatisticalData(String statisticalData) {
            this.statisticalData = statisticalData;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
