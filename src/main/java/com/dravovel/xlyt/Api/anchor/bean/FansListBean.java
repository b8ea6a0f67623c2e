/*
 * Carries one fan ranking as a list of FansBean rows, each a user with a name, an avatar and one
 * score. The list and every row field have setters, so code can replace or edit rows after
 * parsing.
 */
package com.dravovel.xlyt.Api.anchor.bean;

import com.hzlh.sdk.net.BaseBean;
import java.util.List;

/**
 * 主播的粉丝榜（打赏、亲密度或守护）
 */
public class FansListBean extends BaseBean {
    private List<FansBean> con;

    public List<FansBean> getCon() {
        return con;
    }

    public void setCon(List<FansBean> con) {
        this.con = con;
    }

    /**
     * rewardTotal is a String whose meaning depends on which ranking was requested, so the caller
     * decides how to format it.
     */
    public static class FansBean {
        private String userId;
        private String nickName;
        private String icon;
        private String rewardTotal; //打赏总额、亲密度或守护剩余天数

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getRewardTotal() {
            return rewardTotal;
        }

        public void setRewardTotal(String rewardTotal) {
            this.rewardTotal = rewardTotal;
        }
    }
}
