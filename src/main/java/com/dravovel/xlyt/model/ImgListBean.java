/*
 * One picture in an image list: its URL, its id and the on-screen rectangle of its thumbnail.
 */
package com.dravovel.xlyt.model;

import android.graphics.Rect;

import java.io.Serializable;

/**
 * 图片列表中的一张图片；bounds 为预览时缩略图在屏幕上的位置
 */
public class ImgListBean implements Serializable {
    private String url;
    private String id;
    /**
     * bounds is transient, so it is dropped whenever the object is serialized and comes back null;
     * set it again after the object has been passed on.
     */
    private transient Rect bounds;

    public ImgListBean() {
    }

    public ImgListBean(String url, String id) {
        this.url = url;
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
