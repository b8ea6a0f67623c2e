/*
 * Holds the app-wide unread badge counts and flags in one lazily created object that every caller
 * shares, so whatever one caller sets, the rest read back. Only getInstance is synchronized; the
 * plain getters and setters are not, so updates from different threads are not ordered against
 * each other. clearNum resets counts and the sign-up flag but not login.
 */
package com.dravovel.xlyt.module.mine;

/**
 * 红点事件：我的页面及底部"我的"标签上的未读数量（消息、活动、收藏）。
 * 全局只有一个实例，修改后通过 EventBus 发送该实例。
 */
public class RedPointEvent {
    /**
     * Created by the first getInstance call and kept in this static field from then on.
     */
    private static RedPointEvent instance;

    /**
     * Not touched by clearNum; only setLogin changes it.
     */
    private boolean login;
    /*** 新消息总数 */
    private int msgNum;
    /*** 通知消息数 */
    private int noticeMsgNum;
    /*** 评论消息数 */
    private int commentMsgNum;
    /*** 私信数 */
    private int privateMsgNum;
    /*** 新的报名活动数 */
    private int eventNum;
    /*** 订阅专辑更新数 */
    private int favouriteNum;
    /*** 报名成功 */
    private boolean signUpSuccess;

    private RedPointEvent() {
    }

    /**
     * Synchronized so two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized RedPointEvent getInstance() {
        if (instance == null) {
            instance = new RedPointEvent();
        }
        return instance;
    }

    /**
     * 清空所有数量（退出登录时）
     */
    public void clearNum() {
        // Every counter goes to zero and signUpSuccess to false, while login keeps its value, so
        // clearing the counts does not by itself mark the user as logged out.
        msgNum = 0;
        noticeMsgNum = 0;
        commentMsgNum = 0;
        privateMsgNum = 0;
        eventNum = 0;
        favouriteNum = 0;
        signUpSuccess = false;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public int getMsgNum() {
        return msgNum;
    }

    /**
     * The total is stored as given and is not summed from the notice, comment and private counts,
     * so callers keep those figures consistent themselves.
     */
    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public int getNoticeMsgNum() {
        return noticeMsgNum;
    }

    public void setNoticeMsgNum(int noticeMsgNum) {
        this.noticeMsgNum = noticeMsgNum;
    }

    public int getCommentMsgNum() {
        return commentMsgNum;
    }

    public void setCommentMsgNum(int commentMsgNum) {
        this.commentMsgNum = commentMsgNum;
    }

    public int getPrivateMsgNum() {
        return privateMsgNum;
    }

    public void setPrivateMsgNum(int privateMsgNum) {
        this.privateMsgNum = privateMsgNum;
    }

    public int getEventNum() {
        return eventNum;
    }

    public void setEventNum(int eventNum) {
        this.eventNum = eventNum;
    }

    public int getFavouriteNum() {
        return favouriteNum;
    }

    public void setFavouriteNum(int favouriteNum) {
        this.favouriteNum = favouriteNum;
    }

    public boolean isSignUpSuccess() {
        return signUpSuccess;
    }

    public void setSignUpSuccess(boolean signUpSuccess) {
        this.signUpSuccess = signUpSuccess;
    }

    @Override
    public String toString() {
        return "RedPointEvent{login=" + login + ", msgNum=" + msgNum + ", noticeMsgNum=" + noticeMsgNum
                + ", commentMsgNum=" + commentMsgNum + ", privateMsgNum=" + privateMsgNum
                + ", eventNum=" + eventNum + ", favouriteNum=" + favouriteNum
                + ", signUpSuccess=" + signUpSuccess + "}";
    }
}
