/*
 * Carries a video switch: the action and the kind of video as int codes, plus both the chosen
 * VideosBean and the whole VideoListBean it belongs to, so a receiver gets the item together with
 * its list.
 */
package com.dravovel.xlyt.events;

import com.dravovel.xlyt.Api.video.bean.VideoListBean;

/**
 * 视频列表切换，type 3 切换视频；videoType 11 直播 12 点播 16 合集
 */
public class VideoRefreshEvent {
    private int type;
    private int videoType;
    /**
     * bean and videoListBean are set independently of each other; either one may still be null if
     * the sender skipped its setter.
     */
    private VideoListBean.VideosBean bean;
    private VideoListBean videoListBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public VideoListBean.VideosBean getBean() {
        return bean;
    }

    public void setBean(VideoListBean.VideosBean bean) {
        this.bean = bean;
    }

    public VideoListBean getVideoListBean() {
        return videoListBean;
    }

    public void setVideoListBean(VideoListBean videoListBean) {
        this.videoListBean = videoListBean;
    }
}
