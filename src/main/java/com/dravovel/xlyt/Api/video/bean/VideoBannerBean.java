package com.dravovel.xlyt.Api.video.bean;

public class VideoBannerBean {
    public static class BannerListBean {
        public static class VideoExpandBean {
        }
        public static class VideoInfoBean {
        }
    }
}
