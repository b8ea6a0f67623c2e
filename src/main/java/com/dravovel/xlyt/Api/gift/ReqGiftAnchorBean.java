/*
 * Serializable holder of the receiving anchor's id and name, so it can be serialized as part of
 * ReqGiftSend.
 */
package com.dravovel.xlyt.Api.gift;

import java.io.Serializable;

/**
 * 收礼的主播
 */
public class ReqGiftAnchorBean implements Serializable {
    private String anchorId;
    private String anchorName;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }
}
