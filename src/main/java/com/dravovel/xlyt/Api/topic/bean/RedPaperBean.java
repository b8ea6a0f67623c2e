/*
 * Extends AnchorBean with the fields of one red packet record: a numeric id, a name, an integer
 * type, a level icon address, a creation time and an integer rob flag. It only stores and returns
 * values and adds no logic to what it inherits.
 */
package com.dravovel.xlyt.Api.topic.bean;

import com.dravovel.xlyt.model.AnchorBean;

public class RedPaperBean extends AnchorBean{
    /**
     * Declared long so ids past the int range still fit. An unset bean reads 0.
     */
    private long redgiftbagId;
    private String redgiftbagName;
    private int redBagType;
    private String userLevelIcon;
    /**
     * Kept as the raw string it was given and never parsed here.
     */
    private String createTime;
    /**
     * Kept as an int rather than a boolean, so it holds whatever numeric code is set and defaults
     * to 0.
     */
    private int ifUserCanRob;

    public int getIfUserCanRob() {
        return ifUserCanRob;
    }

    public void setIfUserCanRob(int ifUserCanRob) {
        this.ifUserCanRob = ifUserCanRob;
    }

    public String getUserLevelIcon() {
        return userLevelIcon;
    }

    public void setUserLevelIcon(String userLevelIcon) {
        this.userLevelIcon = userLevelIcon;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getRedgiftbagId() {
        return redgiftbagId;
    }

    public void setRedgiftbagId(long redgiftbagId) {
        this.redgiftbagId = redgiftbagId;
    }

    public String getRedgiftbagName() {
        return redgiftbagName;
    }

    public void setRedgiftbagName(String redgiftbagName) {
        this.redgiftbagName = redgiftbagName;
    }

    public int getRedBagType() {
        return redBagType;
    }

    public void setRedBagType(int redBagType) {
        this.redBagType = redBagType;
    }
}
