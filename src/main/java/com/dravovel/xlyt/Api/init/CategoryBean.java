/*
 * Holds a list of categories. Each ConBean pairs a categoryId with a categoryName and an integer
 * categoryType, all with plain getters and setters.
 */
package com.dravovel.xlyt.Api.init;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 列表分类
 */
public class CategoryBean extends BaseBean {
    /**
     * Null until set; getCon returns this same list, so a caller that changes it changes this
     * object.
     */
    private List<ConBean> con;
    public static class ConBean {
        private String categoryId;
        private String categoryName;
        /**
         * An int, so a response that leaves it out reads 0, the same as an explicit 0.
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

        public int getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(int categoryType) {
            this.categoryType = categoryType;
        }
    }

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }
}
