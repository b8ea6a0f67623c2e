/*
 * Holds integer flags for a paid album: expired, purchased, needs payment, audition allowed, and
 * listen type. Getters and setters pass the values through unchanged, except the audition getter,
 * which also depends on the listen type.
 */
package com.dravovel.xlyt.model;

/**
 * 付费专辑信息实体类
 */

public class PayAlbumInfoBean {
        /**专辑是否已经过期,1:是,0:否**/
        private int isExpired;
        /**用户是否已经购买改专辑,1:是,0:否**/
        private int isPurchased;
        /**专辑是否要付费,1:是,0:否**/
        private int needPay;
        //试听的标志  0 不可以试听 1可以试听
        private int isAudition;
        /**收听类型,1:试听;2:付费;3:免费**/
        private int listenType;

    public int getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }

    public int getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(int isPurchased) {
        this.isPurchased = isPurchased;
    }

    public int getNeedPay() {
        return needPay;
    }

    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }

    /**
     * Whenever listenType is 1, this returns 0 regardless of isAudition. For example, listenType 1
     * with isAudition 1 yields 0, while listenType 2 with isAudition 1 yields 1. The setter still
     * stores the raw value.
     */
    public int getIsAudition() {
        return listenType  == 1 ? 0 : isAudition;
    }

    public void setIsAudition(int isAudition) {
        this.isAudition = isAudition;
    }

    public int getListenType() {
        return listenType;
    }

    public void setListenType(int listenType) {
        this.listenType = listenType;
    }
}
