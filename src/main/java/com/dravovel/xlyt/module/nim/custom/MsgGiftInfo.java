/*
 * Plain holder for a gift IM message: what was sent and how many, how it is shown, who sent it and
 * which anchor it concerns. It has getters and setters only, so mapping these fields onto a
 * GiftModel happens elsewhere.
 */
package com.dravovel.xlyt.module.nim.custom;

/**
 * IM消息——送礼物
 */
public class MsgGiftInfo {

    /**
     * A primitive int, so a message that never sets it reads as 0, which is neither of the two
     * listed values.
     */
    private int showType;//2 礼物条，3 全屏礼物
    private String presentName;
    /**
     * presentNum and presentCast are ints and default to 0; the other fields are Strings and
     * default to null.
     */
    private int presentNum;
    private String presentIcon;
    private String screenGif;
    private String presentType;//JF 积分，XNB
    private int presentCast;
    private String userName;
    private String userLevelIcon;
    /**
     * Kept as a String, not a boolean, so callers must compare its text rather than test it
     * directly.
     */
    private String isPresenter;//送礼人是否主播
    /**
     * anchorpersonId and anchorpersonName identify the anchor the message concerns.
     */
    private String anchorpersonId;
    private String anchorpersonName;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getPresentName() {
        return presentName;
    }

    public void setPresentName(String presentName) {
        this.presentName = presentName;
    }

    public int getPresentNum() {
        return presentNum;
    }

    public void setPresentNum(int presentNum) {
        this.presentNum = presentNum;
    }

    public String getPresentIcon() {
        return presentIcon;
    }

    public void setPresentIcon(String presentIcon) {
        this.presentIcon = presentIcon;
    }

    public String getScreenGif() {
        return screenGif;
    }

    public void setScreenGif(String screenGif) {
        this.screenGif = screenGif;
    }

    public String getPresentType() {
        return presentType;
    }

    public void setPresentType(String presentType) {
        this.presentType = presentType;
    }

    public int getPresentCast() {
        return presentCast;
    }

    public void setPresentCast(int presentCast) {
        this.presentCast = presentCast;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLevelIcon() {
        return userLevelIcon;
    }

    public void setUserLevelIcon(String userLevelIcon) {
        this.userLevelIcon = userLevelIcon;
    }

    public String getIsPresenter() {
        return isPresenter;
    }

    public void setIsPresenter(String isPresenter) {
        this.isPresenter = isPresenter;
    }

    public String getAnchorpersonId() {
        return anchorpersonId;
    }

    public void setAnchorpersonId(String anchorpersonId) {
        this.anchorpersonId = anchorpersonId;
    }

    public String getAnchorpersonName() {
        return anchorpersonName;
    }

    public void setAnchorpersonName(String anchorpersonName) {
        this.anchorpersonName = anchorpersonName;
    }
}
