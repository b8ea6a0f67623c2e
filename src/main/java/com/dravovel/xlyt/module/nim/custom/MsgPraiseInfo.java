/*
 * Plain holder for a like message's running total, kept as a String.
 */
package com.dravovel.xlyt.module.nim.custom;

/**
 * IM消息——点赞
 */
public class MsgPraiseInfo {

    private String total;//点赞总数

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
