/*
 * Carries the resource cards for a live room as a list of ConBean entries. Each entry names one
 * resource by id, type code, title, URL and logo, and also carries an anchorperson id and a
 * campaign type. The class only stores these values and returns them by reference.
 */
package com.dravovel.xlyt.Api.live.mode;

import com.hzlh.sdk.net.BaseBean;
import java.util.List;

/**
 * 直播间资料卡片列表
 */
public class ColumnResourceListBean extends BaseBean {
    private List<ConBean> con;

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }

    /**
     * Distinct from the ConBean types in ColumnContentBean and LiveInteractiveBean despite sharing
     * the simple name.
     */
    public static class ConBean {
        private String resourceId;
        /**
         * The codes are not contiguous, so map them by exact value, never by range or array index;
         * an unset field reads 0, which matches none of them.
         */
        private int resourceType; //19 话题，24 投票，5 活动，29 专栏，26 购物，32 文字
        private String resourceTitle;
        private String resourceUrl;
        private String resourceLogo;
        private String anchorpersonId;
        /**
         * A plain int with no values stated here; it reads 0 when unset.
         */
        private int campaignType;

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public String getResourceTitle() {
            return resourceTitle;
        }

        public void setResourceTitle(String resourceTitle) {
            this.resourceTitle = resourceTitle;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public String getResourceLogo() {
            return resourceLogo;
        }

        public void setResourceLogo(String resourceLogo) {
            this.resourceLogo = resourceLogo;
        }

        public String getAnchorpersonId() {
            return anchorpersonId;
        }

        public void setAnchorpersonId(String anchorpersonId) {
            this.anchorpersonId = anchorpersonId;
        }

        public int getCampaignType() {
            return campaignType;
        }

        public void setCampaignType(int campaignType) {
            this.campaignType = campaignType;
        }
    }
}
