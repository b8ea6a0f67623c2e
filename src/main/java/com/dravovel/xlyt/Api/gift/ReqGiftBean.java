/*
 * Serializable set of plain String properties: what receives a gift and who sends it. ReqGiftSend
 * carries it alongside the gift and the anchor. It has no logic or checks, so any field stays null
 * until it is set.
 */
package com.dravovel.xlyt.Api.gift;

import java.io.Serializable;

/**
 * 送礼请求：送礼对象（objectType 1 栏目、2 视频、3 主播）与送礼用户
 */
public class ReqGiftBean implements Serializable {
    /**
     * correlateId and objectType are also parameters of GiftDao.getAnchorAccountSum and
     * GuardApi.buyAnchorGuard, so the same pair can be passed there.
     */
    private String correlateId;
    /**
     * Text, not a number, so compare it with "1", "2" or "3" using equals.
     */
    private String objectType;
    private String rewardObjectId;
    private String rewardObjectName;
    private String userAnchorId;
    /**
     * The sender, kept apart from rewardObjectId and rewardObjectName, which name what receives
     * the gift.
     */
    private String userId;
    private String userName;
    private String userLevelIcon;

    public String getCorrelateId() {
        return correlateId;
    }

    public void setCorrelateId(String correlateId) {
        this.correlateId = correlateId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getRewardObjectId() {
        return rewardObjectId;
    }

    public void setRewardObjectId(String rewardObjectId) {
        this.rewardObjectId = rewardObjectId;
    }

    public String getRewardObjectName() {
        return rewardObjectName;
    }

    public void setRewardObjectName(String rewardObjectName) {
        this.rewardObjectName = rewardObjectName;
    }

    public String getUserAnchorId() {
        return userAnchorId;
    }

    public void setUserAnchorId(String userAnchorId) {
        this.userAnchorId = userAnchorId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
}
