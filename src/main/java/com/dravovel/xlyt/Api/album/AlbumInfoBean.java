/*
 * Holds the answer of getAlbumInfo: the album's own fields, its subscription and payment flags,
 * prices and validity, the anchors and album collections linked to it, and in con the page of
 * songs asked for. The outer bean extends AppBaseBean, and every getter and setter stores or
 * returns a value as is, with no checks or conversions. AlbumSongInfo implements Serializable and
 * holds only strings and primitives, so one song can be written through Java serialization on its
 * own, and it carries song-level needPay and isExpired flags beside the album's.
 */
package com.dravovel.xlyt.Api.album;

import com.dravovel.xlyt.model.AlbumCollection;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.model.AppBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * Album detail: the album's own fields, its pay state and its songs (con).
 */
public class AlbumInfoBean extends AppBaseBean {
    private String columnId;
    private String columnName;
    private String logoUrl;
    private String descriptions;
    /**
     * providerCode can be handed back to getAlbumInfo, which replaces a null or empty code with
     * "2010" before sending.
     */
    private String providerCode;
    private String providerName;
    /**
     * count and the int flags below are primitives, so a missing value reads 0; an answer without
     * needPay therefore looks the same as a free album, and one without isExpired the same as not
     * bought.
     */
    private int count;
    // 1 subscribed, 0 not
    private int isSubscribe;
    // 1 the album must be bought, 0 free
    private int needPay;
    // 1 bought and still valid (until expireDate), else not bought or expired
    private int isExpired;
    /**
     * Prices are long values with no unit recorded here, while payAlbum takes its amount as a
     * string, so a price read from this bean must be turned into text before it is sent.
     */
    private long originalPrice;
    private long discountedPrice;
    // validity in months
    private int expireTime;
    /**
     * expireDate is raw text kept beside the int isExpired flag; nothing in this class parses the
     * date or keeps the two in step.
     */
    private String expireDate;
    /**
     * The three lists are null until set, and their getters return the held list itself rather
     * than a copy.
     */
    private List<AnchorpersonListEntity> anchorpersonList;
    private List<AlbumCollection> albumCollection;
    /**
     * con holds only the page of songs chosen by getAlbumInfo's pageIndex and sort, so its size
     * need not equal count.
     */
    private List<AlbumSongInfo> con;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getNeedPay() {
        return needPay;
    }

    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }

    public int getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public long getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(long discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public List<AnchorpersonListEntity> getAnchorpersonList() {
        return anchorpersonList;
    }

    public void setAnchorpersonList(List<AnchorpersonListEntity> anchorpersonList) {
        this.anchorpersonList = anchorpersonList;
    }

    public List<AlbumCollection> getAlbumCollection() {
        return albumCollection;
    }

    public void setAlbumCollection(List<AlbumCollection> albumCollection) {
        this.albumCollection = albumCollection;
    }

    public List<AlbumSongInfo> getCon() {
        return con;
    }

    public void setCon(List<AlbumSongInfo> con) {
        this.con = con;
    }

    /**
     * One song of an album, also used as the player's current item (Constants.curSong).
     */
    public static class AlbumSongInfo implements Serializable {
        /**
         * All fields are strings or primitives, so serialization needs no other class to be
         * Serializable; with no serialVersionUID declared, Java computes a default one from the
         * class's shape, and it changes when fields are added or removed, so songs written before
         * such a change fail to read back.
         */
        private String id;
        private String name;
        private String playUrl;
        private String logoUrl;
        private String artist;
        private String anchorperson;
        private String providerName;
        private String createTime;
        /**
         * duration is text and is not parsed here.
         */
        private String duration;
        /**
         * listenNum is a long here but an int in AlbumPayedListBean.ConBean, so counts from the
         * two classes are not the same type.
         */
        private long listenNum;
        private int replyNum;
        // 1 the song may be downloaded
        private int ifDownload;
        /**
         * These song-level flags share names with the album's fields but are held separately, and
         * each reads 0 when unset.
         */
        private int needPay;
        private int isExpired;
        // 1 the song may be auditioned
        private int isAudition;
        /**
         * listenType, stationId and tvLiveType have no codes stated in this class; they are stored
         * and returned unchanged.
         */
        private int listenType;
        private String stationId;
        private int tvLiveType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getArtist() {
            return artist;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public String getAnchorperson() {
            return anchorperson;
        }

        public void setAnchorperson(String anchorperson) {
            this.anchorperson = anchorperson;
        }

        public String getProviderName() {
            return providerName;
        }

        public void setProviderName(String providerName) {
            this.providerName = providerName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public long getListenNum() {
            return listenNum;
        }

        public void setListenNum(long listenNum) {
            this.listenNum = listenNum;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }

        public int getIfDownload() {
            return ifDownload;
        }

        public void setIfDownload(int ifDownload) {
            this.ifDownload = ifDownload;
        }

        public int getNeedPay() {
            return needPay;
        }

        public void setNeedPay(int needPay) {
            this.needPay = needPay;
        }

        public int getIsExpired() {
            return isExpired;
        }

        public void setIsExpired(int isExpired) {
            this.isExpired = isExpired;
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

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public int getTvLiveType() {
            return tvLiveType;
        }

        public void setTvLiveType(int tvLiveType) {
            this.tvLiveType = tvLiveType;
        }
    }
}
