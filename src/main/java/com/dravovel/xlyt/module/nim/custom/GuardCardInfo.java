/*
 * Plain data holder for a guard-card IM message: nine fields with getters and setters and no
 * logic, so any check or default happens wherever it is filled.
 */
package com.dravovel.xlyt.module.nim.custom;

/**
 * IM消息——守护卡
 */
public class GuardCardInfo {

    /**
     * The four anchor fields describe the anchor side of the card; none of them is checked for
     * null here.
     */
    private String anchorId;
    private String anchorName;
    private String anchorIcon;
    private String levelLogo;
    /**
     * appUserId, userName and userIcon describe the user side of the card.
     */
    private String appUserId;
    private String userName;
    private String userIcon;
    /**
     * presentNum is a primitive int, so it reads as 0 when never set, unlike the String fields,
     * which read as null.
     */
    private int presentNum;
    /**
     * guardDay is kept as a String, so no number or date in it is parsed here.
     */
    private String guardDay;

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

    public String getAnchorIcon() {
        return anchorIcon;
    }

    public void setAnchorIcon(String anchorIcon) {
        this.anchorIcon = anchorIcon;
    }

    public String getLevelLogo() {
        return levelLogo;
    }

    public void setLevelLogo(String levelLogo) {
        this.levelLogo = levelLogo;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public int getPresentNum() {
        return presentNum;
    }

    public void setPresentNum(int presentNum) {
        this.presentNum = presentNum;
    }

    public String getGuardDay() {
        return guardDay;
    }

    public void setGuardDay(String guardDay) {
        this.guardDay = guardDay;
    }
}
