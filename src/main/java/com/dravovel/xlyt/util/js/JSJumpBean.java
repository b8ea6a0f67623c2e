/*
 * Adds, on top of the base call, the id and type of the content an h5 page asks to open, both kept
 * as strings.
 */
package com.dravovel.xlyt.util.js;

/**
 * h5 页面的跳转参数，type: 1课程 2专辑 3语音 4视频 5文章
 */
public class JSJumpBean extends JSBaseBean {
    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
