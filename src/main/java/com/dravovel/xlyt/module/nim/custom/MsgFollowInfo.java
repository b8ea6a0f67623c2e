/*
 * Plain holder for a follow message: the anchor id and the fan total, both kept as strings.
 */
package com.dravovel.xlyt.module.nim.custom;

/**
 * IM消息——关注主播
 */
public class MsgFollowInfo {

    private String anchorId;
    /**
     * total is a String rather than a number, so any caller that counts with it must parse it
     * first.
     */
    private String total;//粉丝总数

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
