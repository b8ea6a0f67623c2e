/*
 * Carries one shopping item shown in a live room: its id, name, cover image, link and creation
 * time, all as text.
 */
package com.dravovel.xlyt.Api.topic.bean;

/**
 * 直播间购物信息
 */
public class ShopBean {
    private String shoppingId;
    private String shoppingName;
    private String shoppingCover;
    /**
     * The address to open for the item; it is null when never set, so check it before use.
     */
    private String linkUrl;
    /**
     * Text as received, so ordering items by time needs parsing first.
     */
    private String createTime;

    public String getShoppingId() {
        return shoppingId;
    }

    public void setShoppingId(String shoppingId) {
        this.shoppingId = shoppingId;
    }

    public String getShoppingName() {
        return shoppingName;
    }

    public void setShoppingName(String shoppingName) {
        this.shoppingName = shoppingName;
    }

    public String getShoppingCover() {
        return shoppingCover;
    }

    public void setShoppingCover(String shoppingCover) {
        this.shoppingCover = shoppingCover;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
