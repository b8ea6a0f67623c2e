/*
 * Reply of the guarded-anchor list, with one ConBean per anchor. Only status and guard have
 * setters, so code can mark an entry expired or change its days in place, for example after
 * GuardApi.buyAnchorGuard.
 */
package com.dravovel.xlyt.Api.guard;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 我守护的主播：status "1" 守护中，其余为已过期；guard 为剩余守护天数（整数文本）
 */
public class GuardAnchorBean extends BaseBean {
    private List<ConBean> con;

    public List<ConBean> getCon() {
        return con;
    }

    public static class ConBean {
        private String anchorId;
        private String anchorName;
        private String anchorIcon;
        private String status;
        /**
         * Integer text; parse it before comparing, for example "0" against remaining days.
         */
        private String guard;

        public String getAnchorId() {
            return anchorId;
        }

        public String getAnchorName() {
            return anchorName;
        }

        public String getAnchorIcon() {
            return anchorIcon;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getGuard() {
            return guard;
        }

        public void setGuard(String guard) {
            this.guard = guard;
        }
    }
}
