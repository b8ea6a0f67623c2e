/*
 * Carries an anchor's store goods as a list of MShopBean entries, each with an id, name, price,
 * picture and link, read only through getters.
 */
package com.dravovel.xlyt.Api.anchor.bean;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 主播的电商商品列表
 */
public class MShopListBean extends BaseBean {
    private List<MShopBean> con;

    public List<MShopBean> getCon() {
        return con;
    }

    public static class MShopBean {
        private String goodsId;
        private String goodsName;
        /**
         * The price is kept as a String, not a number, so any sum or comparison needs parsing
         * first.
         */
        private String goodsPrice;
        private String goodsPicture;
        private String goodsUrl;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsPicture() {
            return goodsPicture;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }
    }
}
