/*
 * Holds the mall home page: a list of banners and a list of sections, each with an id, a name and
 * the goods it shows. Section goods are GoodsBean items, the same type that MallSectionDetailBean
 * lists for a section.
 */
package com.dravovel.xlyt.Api.mall;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * 商城首页：轮播图和各个板块
 */
public class MallIndexBean extends AppBaseBean {
    private List<GoodsBannerBean> bannerList;
    /**
     * Null until set, so check it before iterating.
     */
    private List<SectionListBean> sectionList;
    public static class SectionListBean {
        private String sectionId;
        private String sectionName;
        /**
         * The goods listed under this section on the home page, as the same GoodsBean type the
         * section detail list uses.
         */
        private List<GoodsBean> sectionDetail;

        public String getSectionId() {
            return sectionId;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public List<GoodsBean> getSectionDetail() {
            return sectionDetail;
        }

        public void setSectionDetail(List<GoodsBean> sectionDetail) {
            this.sectionDetail = sectionDetail;
        }
    }

    public List<GoodsBannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<GoodsBannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<SectionListBean> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<SectionListBean> sectionList) {
        this.sectionList = sectionList;
    }
}
