/*
 * Answer for an anchor's zone page, with a single AnchorEntity in entity. The entity holds the
 * anchor's identity, its broadcast, the reward switch and zone mode, the follow state with two
 * icons, fan figures and the background, all behind getters only. The switch and mode are strings
 * compared with "1", while isFollow is an int.
 */
package com.dravovel.xlyt.Api.anchor.bean;

import com.hzlh.sdk.net.BaseBean;

/**
 * 主播专区信息
 */
public class AnchorInfo extends BaseBean {
    /**
     * entity is null until filled, and getEntity does not create one.
     */
    private AnchorEntity entity;

    public AnchorEntity getEntity() {
        return entity;
    }

    public static class AnchorEntity {
        private String anchorpersonId;
        private String anchorpersonName;
        private String anchorpersonPic;
        private String broadcastId;
        private String broadcastName;
        /** 打赏开关 "1" 开 */
        private String switchStatus;
        /** 主播专区模式 "1" 直播 */
        private String anchorzoneModelType;
        /** 1 已关注 */
        private int isFollow;
        /**
         * Both icons arrive together whatever isFollow says; after a follow change,
         * AnchorFollowBean carries its own focusIcon, and nothing here updates this one.
         */
        private String focusIcon;
        private String unfocusIcon;
        private int fansNum;
        private String fansNickName;
        /**
         * After a background change, AnchorBgBean.getObject holds the new address, and nothing in
         * this class updates bgUrl to match.
         */
        private String bgUrl;

        public String getAnchorpersonId() {
            return anchorpersonId;
        }

        public String getAnchorpersonName() {
            return anchorpersonName;
        }

        public String getAnchorpersonPic() {
            return anchorpersonPic;
        }

        public String getBroadcastId() {
            return broadcastId;
        }

        public String getBroadcastName() {
            return broadcastName;
        }

        public String getSwitchStatus() {
            return switchStatus;
        }

        public String getAnchorzoneModelType() {
            return anchorzoneModelType;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public String getFocusIcon() {
            return focusIcon;
        }

        public String getUnfocusIcon() {
            return unfocusIcon;
        }

        public int getFansNum() {
            return fansNum;
        }

        public String getFansNickName() {
            return fansNickName;
        }

        public String getBgUrl() {
            return bgUrl;
        }
    }
}
