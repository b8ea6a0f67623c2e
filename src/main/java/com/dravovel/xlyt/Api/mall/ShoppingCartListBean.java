/*
 * Carries the reply of getShoppingCart: con holds a list of ShoppingCartList groups, each pairing
 * a merchantId with its ShoppingCartBean items.
 */
package com.dravovel.xlyt.Api.mall;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

public class ShoppingCartListBean extends AppBaseBean {
    private List<ShoppingCartList> con;

    public List<ShoppingCartList> getCon() {
        return con;
    }

    public void setCon(List<ShoppingCartList> con) {
        this.con = con;
    }

    /**
     * Static, so instances need no enclosing ShoppingCartListBean and can be created on their own.
     */
    public static class ShoppingCartList{
        private List<ShoppingCartBean> goodsList;
        private String merchantId;

        public List<ShoppingCartBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<ShoppingCartBean> goodsList) {
            this.goodsList = goodsList;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }
    }
}
