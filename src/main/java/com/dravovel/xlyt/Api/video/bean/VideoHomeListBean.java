package com.dravovel.xlyt.Api.video.bean;

public class VideoHomeListBean {
    public static class VideoPlateListBean {
        public static class VideoExpandBean {
        }
        public static class VideoInfoBean {
        }
    }
}
