/*
 * Decoded list answer shared by the hot search and keyword search requests in SearchApi. Each
 * hotSearchItem describes one resource by its id, name, type code, link and logo.
 */
package com.dravovel.xlyt.Api.search;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * Hot searches, and search results in the same form; resourceType picks what a tap opens.
 */
public class HotSearchBean extends AppBaseBean {
    private List<hotSearchItem> con;

    public List<hotSearchItem> getCon() {
        return con;
    }

    public static class hotSearchItem {
        private String resourceId;
        private String resourceName;
        /**
         * An int code, unlike the text fields around it; the screen that opens the item interprets
         * its values, not this class.
         */
        private int resourceType;
        private String resourceUrl;
        private String resourceLogo;
        private String createTime;

        public String getResourceId() {
            return resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public int getResourceType() {
            return resourceType;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public String getResourceLogo() {
            return resourceLogo;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
