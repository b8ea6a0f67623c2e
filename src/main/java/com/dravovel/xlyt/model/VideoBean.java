/*
 * Plain holder for one video shown in a recommendation slot, live or on demand: id, title, icon,
 * play URL, introduction, start and end times, and its anchors.
 */
package com.dravovel.xlyt.model;

import java.util.List;

/**
 * 推荐位上的视频（直播或点播）
 */
public class VideoBean {
    /**
     * id is an int, unlike the string ids used by other beans; an unset id reads as 0.
     */
    private int id;
    private String title;
    private String icon;
    private String url;
    private String introduce;
    /**
     * startTime and endTime are kept as raw strings; no parsing or ordering check is done here.
     */
    private String startTime;
    private String endTime;
    /**
     * anchorpersonList is null until set, so callers must check it before iterating.
     */
    private List<AnchorpersonListEntity> anchorpersonList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<AnchorpersonListEntity> getAnchorpersonList() {
        return anchorpersonList;
    }

    public void setAnchorpersonList(List<AnchorpersonListEntity> anchorpersonList) {
        this.anchorpersonList = anchorpersonList;
    }
}
