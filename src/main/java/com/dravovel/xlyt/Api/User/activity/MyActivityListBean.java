/*
 * Receives one page of the user's joined activities: paging numbers at the top level and a con
 * list of items. Each item has a campaign id, title, cover, type, content, link and apply date.
 * All fields go through plain accessors with no checks. Missing numbers read as 0, and missing
 * strings or a missing list read as null.
 */
package com.dravovel.xlyt.Api.User.activity;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 我参加的活动，count 为总数
 */
public class MyActivityListBean extends BaseBean {
    private int count;
    /**
     * currentPage and totalPage are stored as received; comparing them, for example 2 against 3,
     * shows whether another page exists.
     */
    private int currentPage;
    private int totalPage;
    /**
     * con holds only this page's items, so its size can be smaller than count.
     */
    private List<activityListItem> con;
    /**
     * One joined activity, with every field except campaignId kept as text.
     */
    public static class activityListItem {
        /**
         * campaignId is an int while type is a String, so the two are compared in different ways.
         */
        private int campaignId;
        private String title;
        private String cover;
        private String type;
        private String content;
        /**
         * linkUrl is stored as given; nothing here checks that it is a valid address.
         */
        private String linkUrl;
        /**
         * applyDate is text and is not parsed into a date here.
         */
        private String applyDate;

        public int getCampaignId() {
            return campaignId;
        }

        public void setCampaignId(int campaignId) {
            this.campaignId = campaignId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<activityListItem> getCon() {
        return con;
    }

    public void setCon(List<activityListItem> con) {
        this.con = con;
    }
}
