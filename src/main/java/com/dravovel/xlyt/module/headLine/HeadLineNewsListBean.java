package com.dravovel.xlyt.module.headLine;

import com.dravovel.xlyt.model.AppBaseBean;
import com.dravovel.xlyt.model.ImgListBean;

import java.util.List;

/**
 * One headline page: pinned items (topCon), regular items (con) and the ids that page the list.
 */
public class HeadLineNewsListBean extends AppBaseBean {
    private List<ConBean> con;
    private List<TopConBean> topCon;
    private String firstId;
    private String lastId;
    private String historyNum;

    public List<ConBean> getCon() {
        return con;
    }

    public List<TopConBean> getTopCon() {
        return topCon;
    }

    public String getFirstId() {
        return firstId;
    }

    public String getLastId() {
        return lastId;
    }

    public String getHistoryNum() {
        return historyNum;
    }

    /**
     * layout picks the row form: no picture, one picture or three pictures (covers).
     */
    public static class ConBean {
        private String resourceId;
        private String resourceTitle;
        private int layout;
        private int uniqueType;
        private String cover;
        private List<ImgListBean> covers;
        private String linkUrl;
        private String author;
        private String organization;
        private String createTime;

        public String getResourceId() {
            return resourceId;
        }

        public String getResourceTitle() {
            return resourceTitle;
        }

        public int getLayout() {
            return layout;
        }

        public int getUniqueType() {
            return uniqueType;
        }

        public String getCover() {
            return cover;
        }

        public List<ImgListBean> getCovers() {
            return covers;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getAuthor() {
            return author;
        }

        public String getOrganization() {
            return organization;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    /**
     * A pinned item; it has the same fields as a regular one.
     */
    public static class TopConBean extends ConBean {
    }
}
