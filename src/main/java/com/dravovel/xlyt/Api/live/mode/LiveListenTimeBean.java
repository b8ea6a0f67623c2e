/*
 * Holds the single id string returned after listening time is uploaded; it is null until set.
 */
package com.dravovel.xlyt.Api.live.mode;

import com.hzlh.sdk.net.BaseBean;

/**
 * 上传收听时长的结果，id 为收听记录id
 */
public class LiveListenTimeBean extends BaseBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
