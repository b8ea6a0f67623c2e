/*
 * Carries the reply to placing an order: an object holding the new order's id and serial number as
 * Strings.
 */
package com.dravovel.xlyt.Api.mall;

import com.dravovel.xlyt.model.AppBaseBean;

/**
 * 提交订单的返回
 */
public class CreateGoodsOrderBean extends AppBaseBean {
    private ObjectBean object;
    public static class ObjectBean {
        private String orderId;
        /**
         * orderSn is held apart from orderId, and nothing here links the two, so a later lookup
         * must pass whichever one its request expects.
         */
        private String orderSn;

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
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }
}
