/*
 * Holds the display attributes of a chat account: icon, nickname, intimacy, guard and level
 * details, whether it is an anchor and its live status. Every field is a String with a plain
 * getter and setter, except getIsAnchor, which never returns null.
 */
package com.dravovel.xlyt.Api.nim.mode;

import android.text.TextUtils;

public class NimAccount {

    private String icon;
    private String nickName;
    private String intimacyName;
    private String intimacyLevel;
    private String intimacyIcon;
    /**
     * isGuard is a String flag like isAnchor, but its getter returns it unchanged, so it can be
     * null.
     */
    private String isGuard;
    private String guardColor;
    private String guardBubbleName;
    private String levelLogo;
    private String isAnchor;//是否为主播
    private String accountStatus;//主播开播状态
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLevelLogo() {
        return levelLogo;
    }

    public void setLevelLogo(String levelLogo) {
        this.levelLogo = levelLogo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an unset flag reads as "" and callers can
     * compare it with equals without a null check. The other getters, getAccountStatus included,
     * can still return null.
     */
    public String getIsAnchor() {
        return TextUtils.isEmpty(isAnchor)?"":isAnchor;
    }

    public void setIsAnchor(String isAnchor) {
        this.isAnchor = isAnchor;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getIntimacyName() {
        return intimacyName;
    }

    public void setIntimacyName(String intimacyName) {
        this.intimacyName = intimacyName;
    }

    public String getIntimacyLevel() {
        return intimacyLevel;
    }

    public void setIntimacyLevel(String intimacyLevel) {
        this.intimacyLevel = intimacyLevel;
    }

    public String getIntimacyIcon() {
        return intimacyIcon;
    }

    public void setIntimacyIcon(String intimacyIcon) {
        this.intimacyIcon = intimacyIcon;
    }

    public String getIsGuard() {
        return isGuard;
    }

    public void setIsGuard(String isGuard) {
        this.isGuard = isGuard;
    }

    public String getGuardBubbleName() {
        return guardBubbleName;
    }

    public void setGuardBubbleName(String guardBubbleName) {
        this.guardBubbleName = guardBubbleName;
    }

    public String getGuardColor() {
        return guardColor;
    }

    public void setGuardColor(String guardColor) {
        this.guardColor = guardColor;
    }
}
