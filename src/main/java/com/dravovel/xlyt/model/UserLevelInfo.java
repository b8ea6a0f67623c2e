/*
 * Holds a user's level data as strings: anchor id, badge id, growth value, intimacy with its icon
 * and name, and a level icon and name. Every field is a String, so values that look numeric, such
 * as growthValue, are not parsed here and callers must convert them. AppBaseBean holds one
 * instance, so any bean extending it exposes this data. Fields that are never set stay null.
 */
package com.dravovel.xlyt.model;

public class UserLevelInfo {

    private String anchorId;
    private String badgeId;
    private String growthValue;
    /**
     * Kept as text like growthValue; both accessors pass an empty or non-numeric value through
     * unchanged.
     */
    private String intimacy;
    private String intimacyIcon;
    private String intimacyName;
    private String levelIcon;
    private String levelName;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(String badgeId) {
        this.badgeId = badgeId;
    }

    public String getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(String growthValue) {
        this.growthValue = growthValue;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public String getIntimacyIcon() {
        return intimacyIcon;
    }

    public void setIntimacyIcon(String intimacyIcon) {
        this.intimacyIcon = intimacyIcon;
    }

    public String getIntimacyName() {
        return intimacyName;
    }

    public void setIntimacyName(String intimacyName) {
        this.intimacyName = intimacyName;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
