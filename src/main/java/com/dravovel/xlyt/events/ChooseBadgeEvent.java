/*
 * Carries a badge status code and a list of badge entries between senders and receivers; both stay
 * at their defaults (0 and null) until the setters are called.
 */
package com.dravovel.xlyt.events;

import com.dravovel.xlyt.Api.fans.BadgeListBean;

import java.util.List;

/**
 * 选择徽章
 */

public class ChooseBadgeEvent {
    private int badgeStatus;
    private List<BadgeListBean.ConBean> dataList;

    public int getBadgeStatus() {
        return badgeStatus;
    }

    public void setBadgeStatus(int badgeStatus) {
        this.badgeStatus = badgeStatus;
    }

    public List<BadgeListBean.ConBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<BadgeListBean.ConBean> dataList) {
        this.dataList = dataList;
    }
}
