/*
 * Lists a goods item's specification groups. Each group has a numeric id, a name and the values a
 * buyer can choose from.
 */
package com.dravovel.xlyt.Api.mall;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * 商品的规格列表
 */
public class GoodsSpecListBean extends AppBaseBean {
    private List<ConBean> con;
    public static class ConBean {
        private long specId;
        private String specName;
        /**
         * The choices in this group; their ids are the same kind of id that GoodsSkuBean.skuKey
         * holds.
         */
        private List<GoodsSpecValueBean> specValue;

        public long getSpecId() {
            return specId;
        }

        public void setSpecId(long specId) {
            this.specId = specId;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public List<GoodsSpecValueBean> getSpecValue() {
            return specValue;
        }

        public void setSpecValue(List<GoodsSpecValueBean> specValue) {
            this.specValue = specValue;
        }
    }

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }
}
