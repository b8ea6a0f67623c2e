/*
 * Lists anchor posts in con, one ConBean each with the author, text, time, images, link fields and
 * counters, all behind getters only. The type string, compared as "0" or "1", tells a
 * picture-and-text post from a link post.
 */
package com.dravovel.xlyt.Api.anchor.bean;

import com.hzlh.sdk.net.BaseBean;
import com.dravovel.xlyt.model.ImgListBean;

import java.util.List;

/**
 * 主播动态列表；type "0" 图文，"1" 链接
 */
public class AnchorDynamicListBean extends BaseBean {
    private List<ConBean> con;

    public List<ConBean> getCon() {
        return con;
    }

    public static class ConBean {
        private String id;
        private String anchorId;
        private String anchorName;
        private String anchorImg;
        private String content;
        private String createTime;
        /**
         * type is a string, so it is compared as text, e.g. "0".equals(type); it is null until
         * set.
         */
        private String type;
        private List<ImgListBean> imgList;
        private String title;
        private String cover;
        private String linkUrl;
        /**
         * praiseCount and commentNum are primitives and read 0 when unset.
         */
        private int praiseCount;
        private int commentNum;

        public String getId() {
            return id;
        }

        public String getAnchorId() {
            return anchorId;
        }

        public String getAnchorName() {
            return anchorName;
        }

        public String getAnchorImg() {
            return anchorImg;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getType() {
            return type;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getCommentNum() {
            return commentNum;
        }
    }
}
