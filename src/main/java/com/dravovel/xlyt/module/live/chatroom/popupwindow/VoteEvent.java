/*
 * Holds one piece of vote state as a plain mutable object: a VoteInfoBean plus three independent
 * flags. Each flag starts false and the bean null until its setter runs, and no method links the
 * flags to one another or to the bean.
 */
package com.dravovel.xlyt.module.live.chatroom.popupwindow;

import com.dravovel.xlyt.Api.topic.bean.VoteInfoBean;

/**
 * 文件描述：投票事件
 */
public class VoteEvent {

    /**
     * 是否处于未登录状态
     */
    private boolean unLogin;
    /**
     * 投票信息实体
     */
    private VoteInfoBean voteInfoBean;
    /**
     * 是否已完成投票
     */
    private boolean voteCompleted;

    /**
     * 是否请求刷新
     */
    private boolean refresh;

    public boolean isUnLogin() {
        return unLogin;
    }

    public void setUnLogin(boolean unLogin) {
        this.unLogin = unLogin;
    }

    public VoteInfoBean getVoteInfoBean() {
        return voteInfoBean;
    }

    /**
     * Keeps the reference exactly as passed, including null.
     */
    public void setVoteInfoBean(VoteInfoBean voteInfoBean) {
        this.voteInfoBean = voteInfoBean;
    }

    public boolean isVoteCompleted() {
        return voteCompleted;
    }

    public void setVoteCompleted(boolean voteCompleted) {
        this.voteCompleted = voteCompleted;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
