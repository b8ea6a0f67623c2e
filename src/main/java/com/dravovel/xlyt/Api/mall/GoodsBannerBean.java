package com.dravovel.xlyt.Api.mall;

import java.io.Serializable;

/**
 * A banner of the mall page; linkType 2 opens a web page, 63 a goods detail (categoryId is the
 * goods id). url is its picture.
 */
public class GoodsBannerBean implements Serializable {
    private String id;
    private String url;
    private int linkType;
    private String linkName;
    private String linkUrl;
    private String categoryId;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
