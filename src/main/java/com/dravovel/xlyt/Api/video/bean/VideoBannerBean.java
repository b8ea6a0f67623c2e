/*
 * Holds the banner reply for the video home list as a list of BannerListBean items. Each item
 * carries a link type and, for video banners, one nested object describing the video to open.
 * Every class here only stores and returns fields through getters and setters, so absent fields
 * stay null or 0. A reader checks linkType first and then reads the nested object that type uses.
 * For an article banner (10), neither nested video object is tied to it by anything here.
 */
package com.dravovel.xlyt.Api.video.bean;

import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.hzlh.sdk.net.BaseBean;
import java.util.List;

/**
 * Banners over the video home list.
 */
public class VideoBannerBean extends BaseBean {
    /**
     * This is null until set, so a reader must check it before looping.
     */
    private List<BannerListBean> bannerList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * linkType 10 article, 11/16 live (videoInfo), 12 replay (videoExpand).
     */
    public static class BannerListBean {
        /**
         * The banner id is an int here, while the vote beans use String ids, so they cannot be
         * compared directly.
         */
        private int id;
        /**
         * This chooses which nested object to read. For 11 or 16 read videoInfo, and for 12 read
         * videoExpand, as the class comment lists. Other values have no nested object assigned
         * here.
         */
        private int linkType;
        private String title;
        private String url;
        private String linkUrl;
        /**
         * Read this only when linkType is 12. Nothing in this class clears it or videoInfo when
         * linkType changes.
         */
        private VideoExpandBean videoExpand;
        private VideoInfoBean videoInfo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public VideoExpandBean getVideoExpand() {
            return videoExpand;
        }

        public void setVideoExpand(VideoExpandBean videoExpand) {
            this.videoExpand = videoExpand;
        }

        public VideoInfoBean getVideoInfo() {
            return videoInfo;
        }

        public void setVideoInfo(VideoInfoBean videoInfo) {
            this.videoInfo = videoInfo;
        }

        /**
         * This is the replay target. It shares its name with a nested class in VideoHomeListBean,
         * but it is a separate type without the videoPv count, so the two cannot be passed in each
         * other's place.
         */
        public static class VideoExpandBean {
            private int id;
            private String videoTitle;
            private String videoUrl;
            private String videoIcon;
            private String videoIntroduce;
            /**
             * The anchors use AnchorpersonListEntity from the shared model package, the same type
             * that the live and list beans hold.
             */
            private List<AnchorpersonListEntity> anchorpersonList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public List<AnchorpersonListEntity> getAnchorpersonList() {
                return anchorpersonList;
            }

            public void setAnchorpersonList(List<AnchorpersonListEntity> anchorpersonList) {
                this.anchorpersonList = anchorpersonList;
            }
        }

        /**
         * This is the live target for linkType 11 or 16. It lacks the broadcastPv field of the
         * home list's class of the same name, so the two are not interchangeable despite matching
         * names.
         */
        public static class VideoInfoBean {
            private int broadcastId;
            private String broadcastName;
            private String broadcastUrl;
            private String broadcastIcon;
            private String broadcastIntroduce;
            /**
             * Start and end times are kept as the strings received. Nothing here parses or
             * compares them, so any test of whether the broadcast is on must parse them first.
             */
            private String startTime;
            private String endTime;
            private List<AnchorpersonListEntity> anchorpersonList;

            public int getBroadcastId() {
                return broadcastId;
            }

            public void setBroadcastId(int broadcastId) {
                this.broadcastId = broadcastId;
            }

            public String getBroadcastName() {
                return broadcastName;
            }

            public void setBroadcastName(String broadcastName) {
                this.broadcastName = broadcastName;
            }

            public String getBroadcastUrl() {
                return broadcastUrl;
            }

            public void setBroadcastUrl(String broadcastUrl) {
                this.broadcastUrl = broadcastUrl;
            }

            public String getBroadcastIcon() {
                return broadcastIcon;
            }

            public void setBroadcastIcon(String broadcastIcon) {
                this.broadcastIcon = broadcastIcon;
            }

            public String getBroadcastIntroduce() {
                return broadcastIntroduce;
            }

            public void setBroadcastIntroduce(String broadcastIntroduce) {
                this.broadcastIntroduce = broadcastIntroduce;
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
    }
}
