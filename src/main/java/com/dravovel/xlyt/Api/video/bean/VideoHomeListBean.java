/*
 * Holds the video home list reply as a list of plates. Each plate is one entry with its own type,
 * title, cover, play data and counters, and video plates also carry one nested object with the
 * target. As in the banner reply, type decides which nested object is read: videoExpand for
 * replays (12) and videoInfo for live or collections (11, 16). Type 1 names no nested object.
 * Every class only stores and returns fields. The nested classes share names with those in
 * VideoBannerBean but are separate types that add a view counter.
 */
package com.dravovel.xlyt.Api.video.bean;

import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.hzlh.sdk.net.BaseBean;
import java.util.List;

/**
 * The video home list: plates of videos, paged by sort.
 */
public class VideoHomeListBean extends BaseBean {
    /**
     * This is null until set, so check it before looping. The class comment says the list is paged
     * by sort, and that key is carried on each plate.
     */
    private List<VideoPlateListBean> videoPlateList;

    public List<VideoPlateListBean> getVideoPlateList() {
        return videoPlateList;
    }

    public void setVideoPlateList(List<VideoPlateListBean> videoPlateList) {
        this.videoPlateList = videoPlateList;
    }

    /**
     * One plate: type 1 web video, 12 replay (videoExpand), 11/16 live or collection (videoInfo).
     */
    public static class VideoPlateListBean {
        private int id;
        /**
         * This chooses the nested object: 12 reads videoExpand, 11 and 16 read videoInfo, and 1
         * names neither. No meaning is given here to other values.
         */
        private int type;
        private String title;
        private String cover;
        private String playUrl;
        private String playDescribe;
        /**
         * This is kept as the string received, and nothing in this class parses it.
         */
        private String liveStartTime;
        /**
         * This is a long, so large click counts fit without int overflow, and it is 0 when unset.
         * It is separate from the nested view counters, and nothing here keeps them in step.
         */
        private long clickNum;
        /**
         * This is the long paging key named by the class comment. Nothing here orders the list by
         * it, so plates stay in the order they were set.
         */
        private long sort;
        private VideoExpandBean videoExpand;
        private VideoInfoBean videoInfo;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getPlayDescribe() {
            return playDescribe;
        }

        public void setPlayDescribe(String playDescribe) {
            this.playDescribe = playDescribe;
        }

        public String getLiveStartTime() {
            return liveStartTime;
        }

        public void setLiveStartTime(String liveStartTime) {
            this.liveStartTime = liveStartTime;
        }

        public long getClickNum() {
            return clickNum;
        }

        public void setClickNum(long clickNum) {
            this.clickNum = clickNum;
        }

        public long getSort() {
            return sort;
        }

        public void setSort(long sort) {
            this.sort = sort;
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
         * This is the replay target for type 12. Beside the fields of the banner version it has
         * videoPv. Being a different class, it cannot be passed where VideoBannerBean's
         * VideoExpandBean is expected.
         */
        public static class VideoExpandBean {
            private int id;
            private String videoTitle;
            private String videoUrl;
            private String videoIcon;
            private String videoIntroduce;
            /**
             * The view count is a long, so it does not overflow at int range, and it is 0 when
             * unset.
             */
            private long videoPv;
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
         * This is the live or collection target for types 11 and 16. It adds broadcastPv to the
         * banner version's fields and, like that version, keeps start and end times as unparsed
         * strings.
         */
        public static class VideoInfoBean {
            private int broadcastId;
            private String broadcastName;
            private String broadcastUrl;
            private String broadcastIcon;
            private String broadcastIntroduce;
            private String startTime;
            private String endTime;
            /**
             * The broadcast's view count is a long and is 0 when unset. It is separate from the
             * plate's own clickNum, and nothing here keeps the two equal.
             */
            private long broadcastPv;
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

            public long getBroadcastPv() {
                return broadcastPv;
            }

            public void setBroadcastPv(long broadcastPv) {
                this.broadcastPv = broadcastPv;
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
