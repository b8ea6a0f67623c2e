/*
 * Reply of the reward-switch request, holding String flags for the reward button and for red
 * packets. Compare each flag with "0", "1" or "2" using equals. Only ifUserCanRob has a setter, so
 * code can change it locally without another request.
 */
package com.dravovel.xlyt.Api.gift;

import com.hzlh.sdk.net.BaseBean;

/**
 * 打赏开关：switchStatus "1" 打开；getRedGiftBag "1" 有可抢的红包、"2" 可抢；
 * redBagType "0" 普通红包、"1" 口令红包；ifUserCanRob "1" 当前用户还可以抢
 */
public class RewardSwitchBean extends BaseBean {
    private String switchStatus;
    private String rewardIcon;
    private String getRedGiftBag;
    private String redGiftBagIcon;
    private String getRedGiftBagIcon;
    private String redBagType;
    private String ifUserCanRob;

    public String getSwitchStatus() {
        return switchStatus;
    }

    public String getRewardIcon() {
        return rewardIcon;
    }

    /**
     * The getter is named getGetRedGiftBag because the field name itself begins with get.
     */
    public String getGetRedGiftBag() {
        return getRedGiftBag;
    }

    public String getRedGiftBagIcon() {
        return redGiftBagIcon;
    }

    public String getGetRedGiftBagIcon() {
        return getRedGiftBagIcon;
    }

    public String getRedBagType() {
        return redBagType;
    }

    public String getIfUserCanRob() {
        return ifUserCanRob;
    }

    public void setIfUserCanRob(String ifUserCanRob) {
        this.ifUserCanRob = ifUserCanRob;
    }
}
