/*
 * Reply of the fan-badge list, extending AppBaseBean, with con holding one ConBean per badge.
 * Every ConBean field except anchorName has a setter. Code can therefore change a badge in place,
 * for example setting isWear after a wear or take-off request, without loading the list again.
 */
package com.dravovel.xlyt.Api.fans;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * 粉丝徽章列表：isWear "1" 佩戴中；fansIntimacy 为亲密度（整数文本）
 */
public class BadgeListBean extends AppBaseBean {
    private List<ConBean> con;

    public List<ConBean> getCon() {
        return con;
    }

    public static class ConBean {
        private String anchorId;
        private String anchorName;
        private String intimacyId;
        /**
         * A String, so test it with "1".equals(isWear); null or any other value then reads as not
         * worn.
         */
        private String isWear;
        private String fansLogo;
        private String fansName;
        /**
         * Integer text that must be parsed before any arithmetic, so "120" becomes 120.
         * Integer.parseInt throws on null or non-numeric text.
         */
        private String fansIntimacy;

        public String getAnchorId() {
            return anchorId;
        }

        public void setAnchorId(String anchorId) {
            this.anchorId = anchorId;
        }

        public String getAnchorName() {
            return anchorName;
        }

        public String getIntimacyId() {
            return intimacyId;
        }

        public void setIntimacyId(String intimacyId) {
            this.intimacyId = intimacyId;
        }

        public String getIsWear() {
            return isWear;
        }

        public void setIsWear(String isWear) {
            this.isWear = isWear;
        }

        public String getFansLogo() {
            return fansLogo;
        }

        public void setFansLogo(String fansLogo) {
            this.fansLogo = fansLogo;
        }

        public String getFansName() {
            return fansName;
        }

        public void setFansName(String fansName) {
            this.fansName = fansName;
        }

        public String getFansIntimacy() {
            return fansIntimacy;
        }

        public void setFansIntimacy(String fansIntimacy) {
            this.fansIntimacy = fansIntimacy;
        }
    }
}
