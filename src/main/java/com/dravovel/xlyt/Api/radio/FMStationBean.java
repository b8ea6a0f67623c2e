/*
 * Groups the FM tab's data into four lists, borrowing the banner type from RecommendBean and the
 * section type from LiveInteractiveBean, so changes to those nested classes reshape this response
 * too. Only getters are declared, so code holding an instance cannot change the lists through this
 * class.
 */
package com.dravovel.xlyt.Api.radio;

import com.dravovel.xlyt.Api.live.mode.LiveInteractiveBean;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * The FM tab: banners, the classify strip (province, local, by kind), the category tags and the
 * station sections.
 */
public class FMStationBean extends AppBaseBean {
    /**
     * Same BannerListBean as the home page banners, so its uniqueType click rules apply here as
     * well.
     */
    private List<RecommendBean.BannerListBean> bannerList;
    private List<ClassifyListBean> classifyList;
    private List<CategoryListBean> categoryList;
    /**
     * Uses the broadcast section type nested in LiveInteractiveBean rather than a local one.
     */
    private List<LiveInteractiveBean.BroadcastSectionBean> broadcastSection;

    public List<RecommendBean.BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<ClassifyListBean> getClassifyList() {
        return classifyList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public List<LiveInteractiveBean.BroadcastSectionBean> getBroadcastSection() {
        return broadcastSection;
    }

    /**
     * classifyType 1 opens the province list, 2 a province's stations, anything else a kind.
     */
    public static class ClassifyListBean {
        private String classifyId;
        private String classifyName;
        private String classifyLogo;
        /**
         * An int, so a missing classifyType reads 0 and takes the kind branch of the rule above.
         */
        private int classifyType;

        public String getClassifyId() {
            return classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public String getClassifyLogo() {
            return classifyLogo;
        }

        public int getClassifyType() {
            return classifyType;
        }
    }

    public static class CategoryListBean {
        private String categoryId;
        private String categoryName;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
