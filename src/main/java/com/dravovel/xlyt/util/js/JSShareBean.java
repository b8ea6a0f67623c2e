/*
 * Carries the share title, description, link and image an h5 page sets, on top of the base method
 * name and callback; the class only stores them and checks nothing.
 */
package com.dravovel.xlyt.util.js;

/**
 * h5 页面设置的分享信息
 */
public class JSShareBean extends JSBaseBean {
    private String title;
    private String desc;
    private String link;
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
