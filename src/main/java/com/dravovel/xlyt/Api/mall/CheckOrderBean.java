/*
 * Holds the checkout summary before an order is placed: money totals, shipping fee, item count,
 * the orderIntegral and orderXnb totals, and the goods being bought. The goods list reuses
 * ShoppingCartBean, so each checkout line has the same shape as a cart entry.
 */
package com.dravovel.xlyt.Api.mall;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * 确认订单（结算）信息
 */
public class CheckOrderBean extends AppBaseBean {
    private ObjectBean object;
    public static class ObjectBean {
        /**
         * The money amounts are doubles, so sums can carry binary rounding; for example, 0.1 + 0.2
         * gives 0.30000000000000004. Format to two decimals before display.
         */
        private double goodsAmount;
        private double orderAmount;
        private double shippingFee;
        private int goodsNum;
        /**
         * orderIntegral and orderXnb are whole-number longs kept beside the money amounts rather
         * than folded into them.
         */
        private long orderIntegral;
        private long orderXnb;
        private List<ShoppingCartBean> goodsList;

        public double getGoodsAmount() {
            return goodsAmount;
        }

        public void setGoodsAmount(double goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public double getShippingFee() {
            return shippingFee;
        }

        public void setShippingFee(double shippingFee) {
            this.shippingFee = shippingFee;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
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

        public List<ShoppingCartBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<ShoppingCartBean> goodsList) {
            this.goodsList = goodsList;
        }
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }
}
