/*
 * Reply of the favourite-news list, with con holding one ConBean per saved item. The list and
 * every item field have setters, so a screen can replace or edit entries. Each item also carries a
 * local checked flag used while editing.
 */
package com.dravovel.xlyt.Api.favourite;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 收藏的资讯列表
 */
public class FavouriteNewsListBean extends BaseBean {
    private List<ConBean> con;

    public List<ConBean> getCon() {
        return con;
    }

    /**
     * Stores the given list reference as is, without copying its items.
     */
    public void setCon(List<ConBean> con) {
        this.con = con;
    }

    /**
     * 收藏的资讯；checked 为编辑时的本地选中状态
     */
    public static class ConBean {
        private String newsId;
        private String newsName;
        private String newsLogo;
        private String newsUrl;
        private String anchorpersonName;
        private String createTime;

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public String getNewsName() {
            return newsName;
        }

        public void setNewsName(String newsName) {
            this.newsName = newsName;
        }

        public String getNewsLogo() {
            return newsLogo;
        }

        public void setNewsLogo(String newsLogo) {
            this.newsLogo = newsLogo;
        }

        public String getNewsUrl() {
            return newsUrl;
        }

        public void setNewsUrl(String newsUrl) {
            this.newsUrl = newsUrl;
        }

        public String getAnchorpersonName() {
            return anchorpersonName;
        }

        public void setAnchorpersonName(String anchorpersonName) {
            this.anchorpersonName = anchorpersonName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Marked transient, so Java serialization leaves it out. It is false on a new item and
         * changes only through setChecked.
         */
        private transient boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
