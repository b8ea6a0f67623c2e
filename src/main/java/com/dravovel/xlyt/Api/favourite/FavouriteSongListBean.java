/*
 * Reply of the favourite-song list. con holds one SongBean per song, with ids, album data, a play
 * URL, a logo and four int flags. Every field has a setter. Each song also carries a transient
 * checked flag that only setChecked changes.
 */
package com.dravovel.xlyt.Api.favourite;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 收藏的歌曲列表
 */
public class FavouriteSongListBean extends BaseBean {
    private List<SongBean> con;

    public List<SongBean> getCon() {
        return con;
    }

    public void setCon(List<SongBean> con) {
        this.con = con;
    }

    /**
     * 收藏的歌曲；checked 为编辑时的本地选中状态
     */
    public static class SongBean {
        /**
         * songId together with providerCode is what FavouriteDao.cancelFavouriteSong takes, so
         * keep both when the list is edited.
         */
        private String songId;
        private String songName;
        /**
         * The address used to play the song; it can be replaced through setPlayUrl.
         */
        private String playUrl;
        private String logo;
        private String albumId;
        private String albumName;
        private String providerCode;
        /**
         * This and the next three flags are ints, unlike the String flags in other beans. Compare
         * them with numbers such as 1, not "1"; a new SongBean holds 0 in each.
         */
        private int isExpired;
        private int needPay;
        private int isAudition;
        private int listenType;

        public String getSongId() {
            return songId;
        }

        public void setSongId(String songId) {
            this.songId = songId;
        }

        public String getSongName() {
            return songName;
        }

        public void setSongName(String songName) {
            this.songName = songName;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getAlbumId() {
            return albumId;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public String getAlbumName() {
            return albumName;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        public String getProviderCode() {
            return providerCode;
        }

        public void setProviderCode(String providerCode) {
            this.providerCode = providerCode;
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

        /**
         * Marked transient, so Java serialization leaves it out. It is false on a new SongBean
         * until setChecked changes it.
         */
        private transient boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
