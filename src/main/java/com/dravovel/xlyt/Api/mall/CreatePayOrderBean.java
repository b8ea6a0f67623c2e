/*
 * Response bean whose payload, held in object, pairs order identifiers with three balances.
 * getObject returns null until setObject runs, so reading its fields without a null check can
 * throw NullPointerException.
 */
package com.dravovel.xlyt.Api.mall;

import com.dravovel.xlyt.model.AppBaseBean;

public class CreatePayOrderBean extends AppBaseBean{

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Static, so it can be created and filled without an enclosing CreatePayOrderBean. Each getter
     * returns its field as stored.
     */
    public static class ObjectBean {
        private String orderId;
        private String alipayOrderNo;
        private String alipayTradeId;
        /**
         * integralBalance and xnbBalance are long and hold whole numbers only. rmbBalance is the
         * only double here, so it alone can carry a fraction such as 12.5.
         */
        private long integralBalance;
        private long xnbBalance;
        private double rmbBalance;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getAlipayOrderNo() {
            return alipayOrderNo;
        }

        public void setAlipayOrderNo(String alipayOrderNo) {
            this.alipayOrderNo = alipayOrderNo;
        }

        public String getAlipayTradeId() {
            return alipayTradeId;
        }

        public void setAlipayTradeId(String alipayTradeId) {
            this.alipayTradeId = alipayTradeId;
        }

        public long getIntegralBalance() {
            return integralBalance;
        }

        public void setIntegralBalance(long integralBalance) {
            this.integralBalance = integralBalance;
        }

        public long getXnbBalance() {
            return xnbBalance;
        }

        public void setXnbBalance(long xnbBalance) {
            this.xnbBalance = xnbBalance;
        }

        public double getRmbBalance() {
            return rmbBalance;
        }

        public void setRmbBalance(double rmbBalance) {
            this.rmbBalance = rmbBalance;
        }
    }
}
