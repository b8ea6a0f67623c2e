/*
 * Maps the server's level rules into a con list of ConBean entries, each carrying one levelRange
 * string; the bean only stores the parsed values and adds no lookup logic.
 */
package com.dravovel.xlyt.Api.User;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 等级规则，按等级升序，levelRange 为该等级的上限
 */
public class UserLevelBean extends BaseBean {
    private List<ConBean> con;
    public static class ConBean {
        /**
         * levelRange is kept as a String, so a caller comparing it against a numeric score must
         * parse it first.
         */
        private String levelRange;

        public String getLevelRange() {
            return levelRange;
        }

        public void setLevelRange(String levelRange) {
            this.levelRange = levelRange;
        }
    }

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }
}
