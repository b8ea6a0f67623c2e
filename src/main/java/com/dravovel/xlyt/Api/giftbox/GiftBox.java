/*
 * Read-only description of one gift box as parsed from the list. Every field is a String with a
 * getter and no setter. The class is Serializable so a box can be passed whole.
 */
package com.dravovel.xlyt.Api.giftbox;

import java.io.Serializable;

/**
 * One gift box; type picks what a tap opens (0 shop, 1 event, 2 web page, 3 picture news,
 * 4 coupon).
 */
public class GiftBox implements Serializable {
    private String id;
    private String giftId;
    /**
     * Text, so compare it with "0" to "4" using equals; any other value matches none of the listed
     * cases.
     */
    private String type;
    private String title;
    private String logo;
    private String cover;
    private String url;
    private String relationId;
    private String recommendWord;
    /**
     * Text, like every flag here, so it is compared with equals rather than as a boolean.
     */
    private String isRecommend;
    /**
     * partType and partCount are sent back together with giftId by GiftBoxApi.giftboxClick.
     */
    private String partType;
    private String partCount;
    private String useRule;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getRecommendWord() {
        return recommendWord;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public String getPartType() {
        return partType;
    }

    public String getPartCount() {
        return partCount;
    }

    public String getUseRule() {
        return useRule;
    }

    public String getCreateTime() {
        return createTime;
    }
}
