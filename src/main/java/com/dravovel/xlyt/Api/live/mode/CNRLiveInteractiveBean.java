/*
 * Holds the live page response in three parts. Banners reuse RecommendBean.BannerListBean,
 * categoryList holds CategoryListBean entries, and rankPo holds one LiveRankBean. Each part has a
 * plain getter and setter, lists and rankPo read null when absent, and no method links the parts.
 */
package com.dravovel.xlyt.Api.live.mode;

import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.model.AppBaseBean;
import java.util.List;

/**
 * 央广直播页：广告、分类和贡献榜
 */
public class CNRLiveInteractiveBean extends AppBaseBean {
    /**
     * Shares its element type with RecommendBean, so any change to BannerListBean changes what
     * this list holds.
     */
    private List<RecommendBean.BannerListBean> bannerList;
    private List<CategoryListBean> categoryList;
    /**
     * A single object, not a list; null when absent.
     */
    private LiveRankBean rankPo;

    public List<RecommendBean.BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<RecommendBean.BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public LiveRankBean getRankPo() {
        return rankPo;
    }

    public void setRankPo(LiveRankBean rankPo) {
        this.rankPo = rankPo;
    }

    public static class CategoryListBean {
        private String categoryId;
        private String categoryName;
        private String categoryCron; //分类图标
        /**
         * An int that reads 0 when absent; CategoryBean.ConBean has the same three other fields
         * but no icon.
         */
        private int categoryType;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryCron() {
            return categoryCron;
        }

        public void setCategoryCron(String categoryCron) {
            this.categoryCron = categoryCron;
        }

        public int getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(int categoryType) {
            this.categoryType = categoryType;
        }
    }
}
