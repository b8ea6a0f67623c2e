/*
 * A serializable record of one anchor account's money type, display name, total received and
 * balance, all as strings.
 */
package com.dravovel.xlyt.Api.live.mode;

import java.io.Serializable;

/**
 * 主播账户：积分（JF）或虚拟币（XNB）的累计与余额
 */
public class AnchorAccountBean implements Serializable {
    private String moneyType; //JF 积分，XNB 虚拟币
    private String moneyName;
    private String summoney; //累计收到
    /**
     * Amounts are strings, so summing or comparing them needs parsing; a value such as "12.50"
     * stays text here.
     */
    private String balance; //余额

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getMoneyName() {
        return moneyName;
    }

    public void setMoneyName(String moneyName) {
        this.moneyName = moneyName;
    }

    public String getSummoney() {
        return summoney;
    }

    public void setSummoney(String summoney) {
        this.summoney = summoney;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
