/*
 * Reply of a gift send, extending AppBaseBean. Its two read-only values can be copied into
 * GiftListBean through that class's setters.
 */
package com.dravovel.xlyt.Api.gift;

import com.dravovel.xlyt.model.AppBaseBean;

/**
 * 送礼结果：totalIntegral 为送礼后的余额（整数文本），punishNum 为剩余免费次数
 */
public class GiftResultBean extends AppBaseBean {
    private String totalIntegral;
    private int punishNum;

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public int getPunishNum() {
        return punishNum;
    }
}
