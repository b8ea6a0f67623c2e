/*
 * Holds the reply for one video's page. videoInfo describes the video itself, and videoList holds
 * the related entries, such as its replays or a collection's episodes. Both classes only store and
 * return fields, and either part may be null until set. Each list entry's type tells what kind of
 * video it is. These type codes differ from those of the home list and the banners, so code
 * written for one cannot be reused for the other.
 */
package com.dravovel.xlyt.Api.video.bean;

import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.hzlh.sdk.net.BaseBean;
import java.util.List;

/**
 * The videos that go with a video (its replays, or a collection's episodes) and the video itself.
 */
public class VideoListBean extends BaseBean {
    /**
     * The opened video is null until set.
     */
    private VideoInfoBean videoInfo;
    /**
     * Related entries stay in the order they were set. The list is null until set, so check it
     * before looping.
     */
    private List<VideosBean> videoList;

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public List<VideosBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideosBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * This is the opened video. It holds two int keys, id and expandId, which are independent
     * fields, so setting one never changes the other.
     */
    public static class VideoInfoBean {
        private int id;
        private int expandId;
        /**
         * channelId is a String while both ids are int, so compare it as text.
         */
        private String channelId;
        private String videoTitle;
        private String videoIntroduce;
        private String videoIcon;
        private String videoUrl;
        private String startTime;
        private String endTime;
        /**
         * The view count is a long and is 0 when unset.
         */
        private long videoPv;
        private List<AnchorpersonListEntity> anchorpersonList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getExpandId() {
            return expandId;
        }

        public void setExpandId(int expandId) {
            this.expandId = expandId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getVideoIntroduce() {
            return videoIntroduce;
        }

        public void setVideoIntroduce(String videoIntroduce) {
            this.videoIntroduce = videoIntroduce;
        }

        public String getVideoIcon() {
            return videoIcon;
        }

        public void setVideoIcon(String videoIcon) {
            this.videoIcon = videoIcon;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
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

        public long getVideoPv() {
            return videoPv;
        }

        public void setVideoPv(long videoPv) {
            this.videoPv = videoPv;
        }

        public List<AnchorpersonListEntity> getAnchorpersonList() {
            return anchorpersonList;
        }

        public void setAnchorpersonList(List<AnchorpersonListEntity> anchorpersonList) {
            this.anchorpersonList = anchorpersonList;
        }
    }

    /**
     * One video of the list: type 0 live, 1 replay, 16 collection episode.
     */
    public static class VideosBean {
        private int id;
        /**
         * The codes here are 0 live, 1 replay and 16 collection episode. These do not match the
         * plate and banner codes, where 11 or 16 means live and 12 means replay, so translate
         * between them rather than reuse one switch.
         */
        private int type;
        private String videoTitle;
        private String videoUrl;
        private String videoIcon;
        private String videoIntroduce;
        /**
         * The duration is kept as a string, and nothing here parses it into seconds.
         */
        private String videoDuration;
        /**
         * Start and end times are unparsed strings, so sorting or comparing entries by time needs
         * parsing first.
         */
        private String startTime;
        private String endTime;
        private long videoPv;
        /**
         * Each entry carries its own anchors, so an episode may list different anchors from the
         * opened video.
         */
        private List<AnchorpersonListEntity> anchorpersonList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoIcon() {
            return videoIcon;
        }

        public void setVideoIcon(String videoIcon) {
            this.videoIcon = videoIcon;
        }

        public String getVideoIntroduce() {
            return videoIntroduce;
        }

        public void setVideoIntroduce(String videoIntroduce) {
            this.videoIntroduce = videoIntroduce;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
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

        public long getVideoPv() {
            return videoPv;
        }

        public void setVideoPv(long videoPv) {
            this.videoPv = videoPv;
        }

        public List<AnchorpersonListEntity> getAnchorpersonList() {
            return anchorpersonList;
        }

        public void setAnchorpersonList(List<AnchorpersonListEntity> anchorpersonList) {
            this.anchorpersonList = anchorpersonList;
        }
    }
}
