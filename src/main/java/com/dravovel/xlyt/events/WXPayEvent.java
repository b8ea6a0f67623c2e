/*
 * Carries the WeChat Pay result as an int; note that an event posted without setType reads 0, the
 * success code.
 */
package com.dravovel.xlyt.events;

/**
 * 微信支付结果，type 0 为成功
 */
public class WXPayEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
