/*
 * A page of news items, each with id, title, icon, link, author and creation time, all Strings
 * with getters only. Unlike the album and song list beans, it uses its own ConBean rather than
 * RecommendBean's DetailListBean.
 */
package com.dravovel.xlyt.Api.recommend;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * One page of news turned into audio, for the function circle news list.
 */
public class FCNewsListBean extends AppBaseBean {
    private List<ConBean> con;

    public List<ConBean> getCon() {
        return con;
    }

    public static class ConBean {
        private String newsId;
        private String newsTitle;
        private String newsIcon;
        private String newsUrl;
        private String author;
        /**
         * createTime is text; no date parsing happens here.
         */
        private String createTime;

        public String getNewsId() {
            return newsId;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getNewsIcon() {
            return newsIcon;
        }

        public String getNewsUrl() {
            return newsUrl;
        }

        public String getAuthor() {
            return author;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
