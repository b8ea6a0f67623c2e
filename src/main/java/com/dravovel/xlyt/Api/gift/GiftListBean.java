/*
 * Reply of the gift-list request: con holds the gifts, and the other fields hold the user's
 * balances and remaining free count. The setters let a screen update these values after a send,
 * for example from GiftResultBean, without fetching the list again.
 */
package com.dravovel.xlyt.Api.gift;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 礼物列表与用户余额：integralBalance 积分余额，integralBalanceV 虚拟币余额（整数文本），
 * punishNum 剩余免费次数
 */
public class GiftListBean extends BaseBean {
    private List<GiftBean> con;
    private String integralAlias;
    private String integralBalance;
    /**
     * Integer text; parse it before any arithmetic, so "500" becomes 500.
     */
    private String integralBalanceV;
    /**
     * An int, so a new bean holds 0 here.
     */
    private int punishNum;

    public List<GiftBean> getCon() {
        return con;
    }

    public String getIntegralAlias() {
        return integralAlias;
    }

    public String getIntegralBalance() {
        return integralBalance;
    }

    public void setIntegralBalance(String integralBalance) {
        this.integralBalance = integralBalance;
    }

    public String getIntegralBalanceV() {
        return integralBalanceV;
    }

    public void setIntegralBalanceV(String integralBalanceV) {
        this.integralBalanceV = integralBalanceV;
    }

    public int getPunishNum() {
        return punishNum;
    }

    public void setPunishNum(int punishNum) {
        this.punishNum = punishNum;
    }
}
