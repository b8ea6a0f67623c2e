/*
 * Holds the full detail of one order: identifiers, state, money totals, summed goodsSumIntegral
 * and goodsSumXnb values, a charge text, four time stamps, a shipping code, two countdowns, the
 * delivery address and the goods. All of it sits in one ObjectBean under object. The address and
 * the goods are separate objects reached through their own getters. Every field has a setter, so
 * code holding the object can change any value in place.
 */
package com.dravovel.xlyt.Api.mall;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * 订单详情。orderState 为订单状态，payLeftTime、receiveLeftTime 为剩余秒数
 */
public class OrderInfoBean extends AppBaseBean {
    /**
     * Null until set; check it before reading any order field.
     */
    private ObjectBean object;
    public static class ObjectBean {
        private String orderId;
        private String orderSn;
        /**
         * tradeSn is a third identifier beside orderId and orderSn; all three are plain Strings
         * with no link between them here.
         */
        private String tradeSn;
        /**
         * The state is a String, so checks compare text with equals, and an int comparison will
         * not compile.
         */
        private String orderState;
        /**
         * Nothing in this class checks that orderAmount equals goodsAmount plus shippingFee. Each
         * value is kept as set, and the doubles can carry binary rounding if summed in code.
         */
        private double orderAmount;
        private double goodsAmount;
        private double shippingFee;
        /**
         * These are totals as longs. OrderListBean holds totals of the same kind under the names
         * orderIntegral and orderXnb.
         */
        private long goodsSumIntegral;
        private long goodsSumXnb;
        /**
         * Free text kept as a String; nothing here parses it.
         */
        private String chargeContent;
        /**
         * The four time stamps are Strings, not dates, so any ordering or arithmetic needs parsing
         * first. An unset one stays null.
         */
        private String createTime;
        private String payTime;
        private String deliveryTime;
        private String finishedTime;
        /**
         * Shipping code as text; it stays null until set.
         */
        private String shippingCode;
        /**
         * Seconds left to pay; for example, 3725 is 3725 / 3600 = 1 hour, then 125 / 60 = 2
         * minutes and 5 seconds. The value does not change by itself, so a running countdown must
         * subtract elapsed time on its own.
         */
        private long payLeftTime;
        /**
         * Seconds left, read the same way as payLeftTime; an unset value also reads as 0.
         */
        private long receiveLeftTime;
        /**
         * A single address object, while OrderListBean holds a list of address entries that carry
         * only an id.
         */
        private AddressInfoBean addressInfo;
        /**
         * Each goods line uses ShoppingCartBean, the same shape as a cart entry and as the goods
         * in CheckOrderBean.
         */
        private List<ShoppingCartBean> orderGoods;
        /**
         * The delivery address stored with this order. Its street part is named addressDetail, not
         * AddressBean's addressInfo, so the two types cannot be swapped without mapping the
         * fields.
         */
        public static class AddressInfoBean {
            private String realName;
            private String phone;
            private String provinceName;
            private String cityName;
            private String areaName;
            private String addressDetail;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getAddressDetail() {
                return addressDetail;
            }

            public void setAddressDetail(String addressDetail) {
                this.addressDetail = addressDetail;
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

        public String getTradeSn() {
            return tradeSn;
        }

        public void setTradeSn(String tradeSn) {
            this.tradeSn = tradeSn;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public double getGoodsAmount() {
            return goodsAmount;
        }

        public void setGoodsAmount(double goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        public double getShippingFee() {
            return shippingFee;
        }

        public void setShippingFee(double shippingFee) {
            this.shippingFee = shippingFee;
        }

        public long getGoodsSumIntegral() {
            return goodsSumIntegral;
        }

        public void setGoodsSumIntegral(long goodsSumIntegral) {
            this.goodsSumIntegral = goodsSumIntegral;
        }

        public long getGoodsSumXnb() {
            return goodsSumXnb;
        }

        public void setGoodsSumXnb(long goodsSumXnb) {
            this.goodsSumXnb = goodsSumXnb;
        }

        public String getChargeContent() {
            return chargeContent;
        }

        public void setChargeContent(String chargeContent) {
            this.chargeContent = chargeContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getFinishedTime() {
            return finishedTime;
        }

        public void setFinishedTime(String finishedTime) {
            this.finishedTime = finishedTime;
        }

        public String getShippingCode() {
            return shippingCode;
        }

        public void setShippingCode(String shippingCode) {
            this.shippingCode = shippingCode;
        }

        public long getPayLeftTime() {
            return payLeftTime;
        }

        public void setPayLeftTime(long payLeftTime) {
            this.payLeftTime = payLeftTime;
        }

        public long getReceiveLeftTime() {
            return receiveLeftTime;
        }

        public void setReceiveLeftTime(long receiveLeftTime) {
            this.receiveLeftTime = receiveLeftTime;
        }

        /**
         * The nested address can be null when unset, so check it before reading its fields.
         */
        public AddressInfoBean getAddressInfo() {
            return addressInfo;
        }

        public void setAddressInfo(AddressInfoBean addressInfo) {
            this.addressInfo = addressInfo;
        }

        /**
         * Null until set, so check it before iterating the goods lines.
         */
        public List<ShoppingCartBean> getOrderGoods() {
            return orderGoods;
        }

        public void setOrderGoods(List<ShoppingCartBean> orderGoods) {
            this.orderGoods = orderGoods;
        }
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }
}
