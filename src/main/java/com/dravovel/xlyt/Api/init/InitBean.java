/*
 * Describes the launch page. adView and picAddress give the ad kind. The content a tap leads to is
 * given by flat identifiers plus optional nested objects for a video, a column, a radio frequency
 * and an album collection. Every field has a plain getter and setter, and no method checks or
 * links one field with another, so code that reads type, uniqueType and the ids decides which
 * fields count. Int fields read 0 when missing, while strings, lists and nested objects read null.
 */
package com.dravovel.xlyt.Api.init;

import com.hzlh.sdk.net.BaseBean;
import com.dravovel.xlyt.model.AnchorpersonListEntity;

import java.util.List;

/**
 * 启动页接口 (/radio/init/loadPage) 的返回：开屏广告及点击后跳转的内容。
 * adView: "0" 无广告, "1" 图片广告, "4" AdHub 广告。
 */
public class InitBean extends BaseBean {
    /**
     * Kept as a String, so tests must compare text such as "1" or "4"; a response without it
     * leaves null rather than "0", so a null check is needed before calling equals on it.
     */
    private String adView;
    /**
     * Image address string; nothing here ties it to adView, so a caller must check adView before
     * showing it, since the field may be set or null for any ad kind.
     */
    private String picAddress;
    /**
     * Jump target kind as an int; a missing value and a sent 0 both read 0, so the two cannot be
     * told apart here.
     */
    private int type;
    /**
     * A second kind marker kept as a String; it is stored apart from type and never compared with
     * it in this class.
     */
    private String uniqueType;
    /**
     * relationId, pageId and broadcastingId are plain id strings, each null when absent; no method
     * checks which one is set for a given type.
     */
    private String relationId;
    /**
     * url, urlInfo and urlName are three separate strings; none is derived from another, so
     * changing url leaves urlName as it was.
     */
    private String url;
    private String urlInfo;
    private String urlName;
    private String pageId;
    private String popPic;
    /**
     * createTime is kept as raw text with no parsing or time zone handling, the same as in
     * Campaing.
     */
    private String createTime;
    private String broadcastingId;
    /**
     * isExpired, needPay, isAudition and listenType are ints rather than booleans, so any number
     * is kept as sent, and a flag left out reads 0, the same as an explicit 0.
     */
    private int isExpired;
    private int needPay;
    private int isAudition;
    private int listenType;
    /**
     * May be null or empty; each Campaing has its own type and createTime, separate from the outer
     * fields of the same names.
     */
    private List<Campaing> campaing;
    /**
     * videoInfo, columnPo, radioPo and albumCollectionBean are each null unless filled. Nothing
     * makes them exclusive, so more than one can be set, and a reader that picks one by type must
     * null-check it.
     */
    private VideoInfo videoInfo;
    private ColumnPo columnPo;
    private RadioPo radioPo;
    private AlbumCollection albumCollectionBean;
    /**
     * One campaing entry: an int id and type, which read 0 when absent, plus title, conent, cover
     * and createTime strings with plain accessors.
     */
    public static class Campaing {
        private int id;
        private int type;
        private String title;
        private String conent;
        private String cover;
        private String createTime;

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

        public String getConent() {
            return conent;
        }

        public void setConent(String conent) {
            this.conent = conent;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
    /**
     * Video details for the jump target; startTime and endTime are strings, so comparing them with
     * the clock needs parsing first, as none is done here.
     */
    public static class VideoInfo {
        private String videoId;
        private String videoTitle;
        private String videoIcon;
        private String videoIntroduce;
        /**
         * This playUrl is its own field, separate from RadioPo.playUrl; setting one never changes
         * the other.
         */
        private String playUrl;
        private String startTime;
        private String endTime;
        /**
         * May be null; the getter returns this same list, so a caller that adds to it changes this
         * object.
         */
        private List<AnchorpersonListEntity> anchorpersonList;

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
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

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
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
    /**
     * Column target given only by a columnName and a channelId, both strings with no checks.
     */
    public static class ColumnPo {
        private String columnName;
        private String channelId;

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }
    }
    /**
     * Radio target; radioTemplateType is a String, and frequencyId, frequencyName and
     * frequencyLogo describe one frequency with no check that they agree.
     */
    public static class RadioPo {
        private String radioId;
        private String radioTemplateType;
        private String frequencyId;
        private String frequencyName;
        private String frequencyLogo;
        private String playUrl;

        public String getRadioId() {
            return radioId;
        }

        public void setRadioId(String radioId) {
            this.radioId = radioId;
        }

        public String getRadioTemplateType() {
            return radioTemplateType;
        }

        public void setRadioTemplateType(String radioTemplateType) {
            this.radioTemplateType = radioTemplateType;
        }

        public String getFrequencyId() {
            return frequencyId;
        }

        public void setFrequencyId(String frequencyId) {
            this.frequencyId = frequencyId;
        }

        public String getFrequencyName() {
            return frequencyName;
        }

        public void setFrequencyName(String frequencyName) {
            this.frequencyName = frequencyName;
        }

        public String getFrequencyLogo() {
            return frequencyLogo;
        }

        public void setFrequencyLogo(String frequencyLogo) {
            this.frequencyLogo = frequencyLogo;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }
    }
    /**
     * Collection target; collectionType is an int that reads 0 when the response leaves it out, so
     * 0 also stands for absent.
     */
    public static class AlbumCollection {
        private String collectionId;
        private int collectionType;

        public String getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public int getCollectionType() {
            return collectionType;
        }

        public void setCollectionType(int collectionType) {
            this.collectionType = collectionType;
        }
    }

    public String getAdView() {
        return adView;
    }

    public void setAdView(String adView) {
        this.adView = adView;
    }

    public String getPicAddress() {
        return picAddress;
    }

    public void setPicAddress(String picAddress) {
        this.picAddress = picAddress;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUniqueType() {
        return uniqueType;
    }

    public void setUniqueType(String uniqueType) {
        this.uniqueType = uniqueType;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlInfo() {
        return urlInfo;
    }

    public void setUrlInfo(String urlInfo) {
        this.urlInfo = urlInfo;
    }

    public String getUrlName() {
        return urlName;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPopPic() {
        return popPic;
    }

    public void setPopPic(String popPic) {
        this.popPic = popPic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBroadcastingId() {
        return broadcastingId;
    }

    public void setBroadcastingId(String broadcastingId) {
        this.broadcastingId = broadcastingId;
    }

    public int getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }

    public int getNeedPay() {
        return needPay;
    }

    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }

    public int getIsAudition() {
        return isAudition;
    }

    public void setIsAudition(int isAudition) {
        this.isAudition = isAudition;
    }

    public int getListenType() {
        return listenType;
    }

    public void setListenType(int listenType) {
        this.listenType = listenType;
    }

    public List<Campaing> getCampaing() {
        return campaing;
    }

    public void setCampaing(List<Campaing> campaing) {
        this.campaing = campaing;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public ColumnPo getColumnPo() {
        return columnPo;
    }

    public void setColumnPo(ColumnPo columnPo) {
        this.columnPo = columnPo;
    }

    public RadioPo getRadioPo() {
        return radioPo;
    }

    public void setRadioPo(RadioPo radioPo) {
        this.radioPo = radioPo;
    }

    public AlbumCollection getAlbumCollectionBean() {
        return albumCollectionBean;
    }

    public void setAlbumCollectionBean(AlbumCollection albumCollectionBean) {
        this.albumCollectionBean = albumCollectionBean;
    }
}
