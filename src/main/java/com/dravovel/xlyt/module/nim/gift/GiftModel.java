/*
 * One gift send. Every field except giftCount is fixed by the constructor, and giftCount is raised
 * when combos from the same sender are merged. Gift id plus sender id is the key GiftControl
 * compares with equals, so a null id never matches anything.
 */
package com.dravovel.xlyt.module.nim.gift;

/**
 * 一次送礼：礼物、数量、送礼用户和送出时间
 */
public class GiftModel {

    private int showType;//2 礼物条，3 全屏礼物
    private String giftId;
    private String giftName;
    private int giftCount;
    private String giftPic;
    private String sendUserId;
    private String sendUserName;
    private long sendGiftTime;

    public GiftModel(int showType, String giftId, String giftName, int giftCount, String giftPic,
                     String sendUserId, String sendUserName, long sendGiftTime) {
        this.showType = showType;
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftCount = giftCount;
        this.giftPic = giftPic;
        this.sendUserId = sendUserId;
        this.sendUserName = sendUserName;
        this.sendGiftTime = sendGiftTime;
    }

    public int getShowType() {
        return showType;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftCount() {
        return giftCount;
    }

    /**
     * The only setter; merged and combo counts are written through it.
     */
    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public long getSendGiftTime() {
        return sendGiftTime;
    }
}
