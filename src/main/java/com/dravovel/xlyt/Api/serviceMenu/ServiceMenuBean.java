/*
 * Menu list response: each ConBean is one entry with its name, its icon and the fields that decide
 * what a tap does.
 */
package com.dravovel.xlyt.Api.serviceMenu;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * The service menu; serviceType 1 opens a screen chosen by activeType, 2 a web page, 3 "building".
 */
public class ServiceMenuBean extends AppBaseBean {
    private List<ConBean> con;

    public List<ConBean> getCon() {
        return con;
    }

    public static class ConBean {
        private String serviceName;
        private String serviceIcon;
        /**
         * serviceType and activeType are Strings, so compare them with equals against values like
         * "1", not with ==.
         */
        private String serviceType;
        private String activeType;
        /**
         * Only getters exist, so entries are filled solely by response parsing.
         */
        private String linkName;
        private String linkUrl;

        public String getServiceName() {
            return serviceName;
        }

        public String getServiceIcon() {
            return serviceIcon;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getActiveType() {
            return activeType;
        }

        public String getLinkName() {
            return linkName;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
