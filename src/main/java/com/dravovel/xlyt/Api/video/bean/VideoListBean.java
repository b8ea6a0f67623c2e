package com.dravovel.xlyt.Api.video.bean;

public class VideoListBean {
    public static class VideoInfoBean {
    }
    public static class VideosBean {
    }
}
