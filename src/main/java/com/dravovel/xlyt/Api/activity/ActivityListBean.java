/*
 * Event list answer, extending AppBaseBean, with con holding one activityListItem per event. The
 * item has getters only and nothing in it assigns its fields, so they are set from outside the
 * class only by reflection.
 */
package com.dravovel.xlyt.Api.activity;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * The event list; type 0 opens the event detail page, 1 the link in conent, 2 a shop page.
 */
public class ActivityListBean extends AppBaseBean {
    private List<activityListItem> con;

    public List<activityListItem> getCon() {
        return con;
    }

    public static class activityListItem {
        /**
         * id, type and commentCount are primitives, so missing values read 0 rather than null; an
         * unset type thus opens the event detail page.
         */
        private int id;
        private int type;
        private String title;
        private String cover;
        /**
         * conent is the text field read for the link when type is 1, kept as a raw string with no
         * check that it holds a usable address.
         */
        private String conent;
        private String summary;
        private String startDate;
        private String endDate;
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

        public String getConent() {
            return conent;
        }

        public String getSummary() {
            return summary;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
