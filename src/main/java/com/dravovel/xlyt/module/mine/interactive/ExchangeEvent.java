/*
 * Carries a refresh type; the default 0 matches neither documented value.
 */
package com.dravovel.xlyt.module.mine.interactive;

/**
 * 兑换福利成功事件：type 1 刷新主播福利列表，2 刷新我的抽奖列表
 */
public class ExchangeEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
