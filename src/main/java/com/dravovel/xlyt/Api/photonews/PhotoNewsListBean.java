/*
 * Holds one page of picture news items, with the current page number and the total page count for
 * deciding whether to ask for another page.
 */
package com.dravovel.xlyt.Api.photonews;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * One page of picture news; type 0 opens the news detail page, 1 the link in con.
 */
public class PhotoNewsListBean extends AppBaseBean {
    private List<photoNewsListItem> con;
    /**
     * Compared with totalPage to tell whether more pages exist; both stay 0 if unset.
     */
    private int currentPage;
    private int totalPage;

    public List<photoNewsListItem> getCon() {
        return con;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * The class name starts in lower case, so refer to it exactly as
     * PhotoNewsListBean.photoNewsListItem.
     */
    public static class photoNewsListItem {
        private int id;
        private int type;
        private String title;
        private String cover;
        /**
         * Inside an item, con is a String, unlike the outer con list of items, so the same name
         * means different things at the two levels.
         */
        private String con;
        private String summaryContent;
        private int commentCount;
        private String createTime;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getCon() {
            return con;
        }

        public String getSummaryContent() {
            return summaryContent;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
