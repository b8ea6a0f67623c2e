/*
 * Holds one welfare record as plain mutable fields. These are the anchor's icon, id and name, a
 * creation time, a rob flag, a link, a user level icon, the welfare icon, id, name and type, and
 * two ad addresses. Getters and setters only move values in and out. Strings start null and
 * numbers start 0.
 */
package com.dravovel.xlyt.Api.topic.bean;

public class WelfareInfoBean {
    private String anchorpersonIcon;
    private String anchorpersonId;
    private String anchorpersonName;
    /**
     * Stored as a string exactly as set, with no date parsing or formatting.
     */
    private String createTime;
    /**
     * An int code rather than a boolean, matching the same field in RedPaperBean. Its default is
     * 0.
     */
    private int ifUserCanRob;
    private String linkUrl;
    private String userLevelIcon;
    private String welfareIcon;
    /**
     * A long id, unlike anchorpersonId, which is kept as a string, so the two identifiers are
     * compared in different ways.
     */
    private long welfareId;
    private String welfareName;
    private int welfareType;
    /**
     * The two ad fields are separate from linkUrl. Setting one does not change the others.
     */
    private String welfareAdLinkUrl;
    private String welfareAdUrl;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIfUserCanRob() {
        return ifUserCanRob;
    }

    public void setIfUserCanRob(int ifUserCanRob) {
        this.ifUserCanRob = ifUserCanRob;
    }

    public String getAnchorpersonIcon() {
        return anchorpersonIcon;
    }

    public void setAnchorpersonIcon(String anchorpersonIcon) {
        this.anchorpersonIcon = anchorpersonIcon;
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

    public String getUserLevelIcon() {
        return userLevelIcon;
    }

    public void setUserLevelIcon(String userLevelIcon) {
        this.userLevelIcon = userLevelIcon;
    }

    public String getWelfareIcon() {
        return welfareIcon;
    }

    public void setWelfareIcon(String welfareIcon) {
        this.welfareIcon = welfareIcon;
    }

    public long getWelfareId() {
        return welfareId;
    }

    public void setWelfareId(long welfareId) {
        this.welfareId = welfareId;
    }

    public String getWelfareName() {
        return welfareName;
    }

    public void setWelfareName(String welfareName) {
        this.welfareName = welfareName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getWelfareType() {
        return welfareType;
    }

    public void setWelfareType(int welfareType) {
        this.welfareType = welfareType;
    }

    public String getWelfareAdLinkUrl() {
        return welfareAdLinkUrl;
    }

    public void setWelfareAdLinkUrl(String welfareAdLinkUrl) {
        this.welfareAdLinkUrl = welfareAdLinkUrl;
    }

    public String getWelfareAdUrl() {
        return welfareAdUrl;
    }

    public void setWelfareAdUrl(String welfareAdUrl) {
        this.welfareAdUrl = welfareAdUrl;
    }
}
