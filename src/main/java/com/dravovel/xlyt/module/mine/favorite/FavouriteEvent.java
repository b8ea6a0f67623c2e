/*
 * Mutable event object whose flags all start false and whose tag starts null, so a receiver sees
 * only what the sender set. Each flag is an independent boolean, so nothing here keeps select-all
 * and select-one, or favourite and cancel, from both being true. The receiver decides what a
 * combination means.
 */
package com.dravovel.xlyt.module.mine.favorite;

/**
 * 收藏事件：列表是否可编辑、编辑时的选中状态（tag 表示来自哪个列表），
 * 以及在其它页面收藏或取消收藏资讯、歌曲。
 */
public class FavouriteEvent {
    /**
     * Stays null unless setTag is called, and a Java switch on a null enum throws
     * NullPointerException, so receivers must handle null.
     */
    private FavouriteTag tag;
    /**
     * Edit-mode flags exist for the news and short-audio lists only; songs have select flags but
     * no edit-mode flag.
     */
    private boolean showEditNews;
    private boolean showEditShortAudio;
    /**
     * Select-all and select-one are kept per list: news, short audio and songs each have their own
     * pair.
     */
    private boolean checkAllNews;
    private boolean checkOneNews;
    private boolean checkAllShortAudio;
    private boolean checkOneShortAudio;
    private boolean checkAllSongs;
    private boolean checkOneSong;
    /**
     * Favourite and cancel actions are separate fields for news and for songs, with no such pair
     * for short audio.
     */
    private boolean favNews;
    private boolean cancelFavNews;
    private boolean favSong;
    private boolean cancelFavSong;

    public FavouriteTag getTag() {
        return tag;
    }

    public void setTag(FavouriteTag tag) {
        this.tag = tag;
    }

    public boolean isShowEditNews() {
        return showEditNews;
    }

    public void setShowEditNews(boolean showEditNews) {
        this.showEditNews = showEditNews;
    }

    public boolean isShowEditShortAudio() {
        return showEditShortAudio;
    }

    public void setShowEditShortAudio(boolean showEditShortAudio) {
        this.showEditShortAudio = showEditShortAudio;
    }

    public boolean isCheckAllNews() {
        return checkAllNews;
    }

    public void setCheckAllNews(boolean checkAllNews) {
        this.checkAllNews = checkAllNews;
    }

    public boolean isCheckOneNews() {
        return checkOneNews;
    }

    public void setCheckOneNews(boolean checkOneNews) {
        this.checkOneNews = checkOneNews;
    }

    public boolean isCheckAllShortAudio() {
        return checkAllShortAudio;
    }

    public void setCheckAllShortAudio(boolean checkAllShortAudio) {
        this.checkAllShortAudio = checkAllShortAudio;
    }

    public boolean isCheckOneShortAudio() {
        return checkOneShortAudio;
    }

    public void setCheckOneShortAudio(boolean checkOneShortAudio) {
        this.checkOneShortAudio = checkOneShortAudio;
    }

    public boolean isCheckAllSongs() {
        return checkAllSongs;
    }

    public void setCheckAllSongs(boolean checkAllSongs) {
        this.checkAllSongs = checkAllSongs;
    }

    public boolean isCheckOneSong() {
        return checkOneSong;
    }

    public void setCheckOneSong(boolean checkOneSong) {
        this.checkOneSong = checkOneSong;
    }

    public boolean isFavNews() {
        return favNews;
    }

    public void setFavNews(boolean favNews) {
        this.favNews = favNews;
    }

    public boolean isCancelFavNews() {
        return cancelFavNews;
    }

    public void setCancelFavNews(boolean cancelFavNews) {
        this.cancelFavNews = cancelFavNews;
    }

    public boolean isFavSong() {
        return favSong;
    }

    public void setFavSong(boolean favSong) {
        this.favSong = favSong;
    }

    public boolean isCancelFavSong() {
        return cancelFavSong;
    }

    public void setCancelFavSong(boolean cancelFavSong) {
        this.cancelFavSong = cancelFavSong;
    }
}
