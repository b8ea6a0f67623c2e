/*
 * Holds the refund list reply in con, a list of paid questions and answers that can be refunded or
 * already have a refund request. Each entry only stores fields. Its state is the applyStatus
 * string described on ConBean.
 */
package com.dravovel.xlyt.Api.wallet;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 退款申请列表
 */
public class RefundListBean extends BaseBean {
    /**
     * This is null until set, so check it before looping.
     */
    private List<ConBean> con;

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }

    /**
     * 一条可退款或已申请退款的付费问答：applyStatus "0" 可申请，"1" 审核中，"2" 已退款
     */
    public static class ConBean {
        private String qaId;
        private String content;
        /**
         * The amount is a double, so sums can pick up binary rounding. Format it for display
         * rather than comparing it exactly.
         */
        private double chargeAmount;
        /**
         * The status is a String, not an int. Compare it with "0", "1" or "2" using equals, since
         * == on strings compares references.
         */
        private String applyStatus;
        private String createTime;

        public String getQaId() {
            return qaId;
        }

        public void setQaId(String qaId) {
            this.qaId = qaId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public double getChargeAmount() {
            return chargeAmount;
        }

        public void setChargeAmount(double chargeAmount) {
            this.chargeAmount = chargeAmount;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
