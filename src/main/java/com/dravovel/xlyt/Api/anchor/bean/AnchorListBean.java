/*
 * Lists the anchors the user follows in con; each AnchorBean has getters only and carries both an
 * id and an anchorpersonId as separate fields.
 */
package com.dravovel.xlyt.Api.anchor.bean;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 主播列表（我关注的主播）
 */
public class AnchorListBean extends BaseBean {
    private List<AnchorBean> con;

    public List<AnchorBean> getCon() {
        return con;
    }

    public static class AnchorBean {
        /**
         * id and anchorpersonId are distinct fields, and nothing here states that they are equal,
         * so they are kept apart.
         */
        private String id;
        private String anchorpersonId;
        private String anchorpersonName;
        private String anchorpersonPic;
        private String fansNickName;
        private int fansNum;

        public String getId() {
            return id;
        }

        public String getAnchorpersonId() {
            return anchorpersonId;
        }

        public String getAnchorpersonName() {
            return anchorpersonName;
        }

        public String getAnchorpersonPic() {
            return anchorpersonPic;
        }

        public String getFansNickName() {
            return fansNickName;
        }

        public int getFansNum() {
            return fansNum;
        }
    }
}
