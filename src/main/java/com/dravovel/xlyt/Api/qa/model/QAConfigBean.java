/*
 * A list of type/value pairs; to read one setting, scan con for the entry whose type matches.
 */
package com.dravovel.xlyt.Api.qa.model;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 问答配置，type 41 为平台默认提问价格
 */
public class QAConfigBean extends BaseBean {
    private List<ConBean> con;
    public static class ConBean {
        private int type;
        /**
         * value is text even for numeric settings, so a price has to be parsed from it.
         */
        private String value;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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
