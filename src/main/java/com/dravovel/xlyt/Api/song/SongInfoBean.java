/*
 * Holds the result type of a song-detail request, as SongDao.getSongInfo delivers it to its
 * CallBack: a single SongInfo in songInfo. SongInfo gathers the song's play address, cover,
 * column, duration and listen count. It also holds int flags for praise, collect, download,
 * payment, expiry and audition, and the anchors linked to the song.
 */
package com.dravovel.xlyt.Api.song;

import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.model.AppBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * Song detail answered by /wifimusicbox/songInfo.
 */
public class SongInfoBean extends AppBaseBean {
    /**
     * Null when never set, so check it before reading the song.
     */
    private SongInfo songInfo;

    public SongInfo getSongInfo() {
        return songInfo;
    }

    public void setSongInfo(SongInfo songInfo) {
        this.songInfo = songInfo;
    }

    /**
     * One song with its album, pay state and the user's praise/collect state.
     */
    public static class SongInfo implements Serializable {
        /**
         * SongInfo can be written with Java serialization. No serialVersionUID is declared, so the
         * runtime derives one from the class shape, and adding or removing a field here makes
         * copies serialized earlier unreadable.
         */
        private String id;
        private String name;
        private String playUrl;
        private String logoUrl;
        private String columnId;
        private String columnName;
        /**
         * Text, the same type SongDao.uploadSongDuration takes for its duration, so it can be
         * passed on without conversion.
         */
        private String duration;
        /**
         * A long, unlike the other counts, so listen totals beyond the int limit of about 2.1
         * billion still fit.
         */
        private long listenNum;
        private int replyNum;
        private int praiseCount;
        /**
         * These flags are ints, so each reads 0 when never set; a 0 from an absent field looks the
         * same as one sent by the server.
         */
        private int isPraise;
        private int isCollect;
        private int ifDownload;
        private int needPay;
        private int isExpired;
        private int isAudition;
        private int listenType;
        /**
         * Serializing a SongInfo also serializes this list, so every AnchorpersonListEntity in it
         * must be serializable too, or writing fails with NotSerializableException.
         */
        private List<AnchorpersonListEntity> anchorpersonList;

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

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        /**
         * Returns a long, so storing the value in an int would cut off totals above the int range.
         */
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

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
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

        public List<AnchorpersonListEntity> getAnchorpersonList() {
            return anchorpersonList;
        }

        public void setAnchorpersonList(List<AnchorpersonListEntity> anchorpersonList) {
            this.anchorpersonList = anchorpersonList;
        }
    }
}
