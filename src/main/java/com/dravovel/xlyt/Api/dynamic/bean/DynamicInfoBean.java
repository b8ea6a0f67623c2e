/*
 * Holds the reply of the post-detail request: one object field with a single post. The nested
 * DynamicBean has getters only, so its fields are filled by the reply parsing and not by app code.
 */
package com.dravovel.xlyt.Api.dynamic.bean;

import com.hzlh.sdk.net.BaseBean;
import com.dravovel.xlyt.model.ImgListBean;

import java.util.List;

/**
 * 动态详情：type "0" 图文，"1" 链接；isPraise 1 已点赞
 */
public class DynamicInfoBean extends BaseBean {
    /**
     * Returned by getObject exactly as parsed, with no default put in its place.
     */
    private DynamicBean object;

    public DynamicBean getObject() {
        return object;
    }

    public static class DynamicBean {
        private String anchorName;
        private String anchorImg;
        private String content;
        private String createTime;
        private String type;
        /**
         * Goes with picture posts; for a link post, title, cover and linkUrl carry the content
         * instead.
         */
        private List<ImgListBean> imgList;
        private String title;
        private String cover;
        private String linkUrl;
        private int commentNum;
        private int praiseCount;
        /**
         * This is an int, unlike type, so compare it with the number 1 and not the text "1".
         */
        private int isPraise;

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

        public int getCommentNum() {
            return commentNum;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getIsPraise() {
            return isPraise;
        }
    }
}
