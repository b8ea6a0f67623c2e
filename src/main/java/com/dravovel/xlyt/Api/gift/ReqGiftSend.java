/*
 * Bundles one gift send into a single Serializable object: the GiftBean, the ReqGiftBean with
 * target and sender, and the ReqGiftAnchorBean. GiftDao.sendGift and sendScoreGift take it as one
 * argument. None of the parts is checked here.
 */
package com.dravovel.xlyt.Api.gift;

import java.io.Serializable;

/**
 * 一次送礼：礼物、送礼请求与收礼主播
 */
public class ReqGiftSend implements Serializable {
    private GiftBean giftInfo;
    private ReqGiftBean reqGiftBean;
    private ReqGiftAnchorBean anchorBean;

    public GiftBean getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(GiftBean giftInfo) {
        this.giftInfo = giftInfo;
    }

    public ReqGiftBean getReqGiftBean() {
        return reqGiftBean;
    }

    public void setReqGiftBean(ReqGiftBean reqGiftBean) {
        this.reqGiftBean = reqGiftBean;
    }

    public ReqGiftAnchorBean getAnchorBean() {
        return anchorBean;
    }

    public void setAnchorBean(ReqGiftAnchorBean anchorBean) {
        this.anchorBean = anchorBean;
    }
}
