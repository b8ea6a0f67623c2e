/*
 * Holds one list of the user's orders. Each entry gives identifiers, plus state, type and charge
 * type as Strings, a goods count, money and orderIntegral and orderXnb totals, address entries and
 * the ordered goods. Entries carry no time stamps and no full address, unlike OrderInfoBean.
 */
package com.dravovel.xlyt.Api.mall;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * 我的订单列表
 */
public class OrderListBean extends AppBaseBean {
    private List<ConBean> con;
    public static class ConBean {
        private String orderId;
        private String orderSn;
        /**
         * orderState, orderType and chargeType are all Strings, compared as text.
         */
        private String orderState;
        private String orderType;
        private String chargeType;
        /**
         * The goods count is a String here, while CheckOrderBean.goodsNum is an int. Arithmetic
         * needs Integer.parseInt first, which throws NumberFormatException on text that is not a
         * number.
         */
        private String goodsNum;
        /**
         * A double, so any sums over several orders can carry binary rounding.
         */
        private double orderAmount;
        /**
         * Totals as longs, under names that differ from OrderInfoBean's goodsSumIntegral and
         * goodsSumXnb.
         */
        private long orderIntegral;
        private long orderXnb;
        /**
         * A list whose entries hold only an addressId; reading the first entry needs a size check,
         * since an empty list has none.
         */
        private List<AddressInfoBean> addressInfo;
        /**
         * Goods lines as ShoppingCartBean entries, the same shape used in OrderInfoBean and
         * CheckOrderBean.
         */
        private List<ShoppingCartBean> orderGoods;
        /**
         * Despite the shared name, this is not OrderInfoBean.ObjectBean.AddressInfoBean: it
         * carries only an id.
         */
        public static class AddressInfoBean {
            private String addressId;

            public String getAddressId() {
                return addressId;
            }

            public void setAddressId(String addressId) {
                this.addressId = addressId;
            }
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getChargeType() {
            return chargeType;
        }

        public void setChargeType(String chargeType) {
            this.chargeType = chargeType;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public long getOrderIntegral() {
            return orderIntegral;
        }

        public void setOrderIntegral(long orderIntegral) {
            this.orderIntegral = orderIntegral;
        }

        public long getOrderXnb() {
            return orderXnb;
        }

        public void setOrderXnb(long orderXnb) {
            this.orderXnb = orderXnb;
        }

        public List<AddressInfoBean> getAddressInfo() {
            return addressInfo;
        }

        public void setAddressInfo(List<AddressInfoBean> addressInfo) {
            this.addressInfo = addressInfo;
        }

        public List<ShoppingCartBean> getOrderGoods() {
            return orderGoods;
        }

        public void setOrderGoods(List<ShoppingCartBean> orderGoods) {
            this.orderGoods = orderGoods;
        }
    }

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }
}
