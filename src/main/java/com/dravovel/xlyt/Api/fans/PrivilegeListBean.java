/*
 * Reply of the fan-privilege request: con holds one read-only ConBean per badge level, with its
 * name, intimacy range and icon.
 */
package com.dravovel.xlyt.Api.fans;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 粉丝徽章等级特权：等级名称、亲密度范围与图标
 */
public class PrivilegeListBean extends BaseBean {
    private List<ConBean> con;

    public List<ConBean> getCon() {
        return con;
    }

    public static class ConBean {
        private String levelName;
        /**
         * Kept as the text received; nothing here splits it into bounds.
         */
        private String levelRange;
        private String levelIcon;

        public String getLevelName() {
            return levelName;
        }

        public String getLevelRange() {
            return levelRange;
        }

        public String getLevelIcon() {
            return levelIcon;
        }
    }
}
