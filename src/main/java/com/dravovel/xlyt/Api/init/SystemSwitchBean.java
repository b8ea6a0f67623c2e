/*
 * Holds system switches as key and value string pairs in a list; nothing merges entries, so the
 * same key may appear more than once.
 */
package com.dravovel.xlyt.Api.init;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 系统开关列表，value 为 "1" 时开关打开
 */
public class SystemSwitchBean extends BaseBean {
    private List<ConBean> con;
    public static class ConBean {
        private String key;
        /**
         * Compared as text; null or any string other than "1" leaves the switch off.
         */
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }
}
