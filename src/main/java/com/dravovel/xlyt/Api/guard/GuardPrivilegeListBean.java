/*
 * Carries a list of privileges, each ConBean holding a name, a description and a cover string,
 * with getters and no setters.
 */
package com.dravovel.xlyt.Api.guard;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 守护特权列表
 */
public class GuardPrivilegeListBean extends BaseBean {
    /**
     * Null until filled, and getCon hands back this same list.
     */
    private List<ConBean> con;

    public List<ConBean> getCon() {
        return con;
    }

    public static class ConBean {
        private String privilageName;
        private String privilageDescribe;
        private String privilageCover;

        public String getPrivilageName() {
            return privilageName;
        }

        public String getPrivilageDescribe() {
            return privilageDescribe;
        }

        public String getPrivilageCover() {
            return privilageCover;
        }
    }
}
