/*
 * Declares the favourite operations for albums, songs, short audio and news. Fifteen of its
 * sixteen methods take a Context and report through a callback. Most use the raw CallBack type,
 * while the news methods are typed with BaseBean or FavouriteNewsListBean. updateAlbumSongId takes
 * neither.
 */
package com.dravovel.xlyt.Api.favourite;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;

/**
 * 收藏接口（专辑、歌曲、短音频、资讯）
 */
public interface FavouriteDao {
    void getFavouriteAlbumList(Context context, String mobileId, CallBack cb);

    void favouriteAlbum(Context context, String providerCode, String columnId, String columnName, String pic, CallBack cb);

    void cancelFavoriteAlbum(Context context, String providerCode, String columnId, CallBack cb);

    /**
     * ids is a single string, so several album ids must be joined by the caller before the call.
     */
    void setFavoriteAlbumList(Context context, String mobileId, String ids, CallBack cb);

    void getFavouriteShortAudioList(Context context, String appUserId, CallBack cb);

    void favouriteShortAudio(Context context, String appUserId, String shortAudioId, String type, CallBack cb);

    void getFavouriteSongList(Context context, String mobileId, String deviceId, CallBack cb);

    void favouriteSong(Context context, String providerCode, String providerName, String albumId, String albumName, String songId, String songName, String playUrl, String logo, CallBack cb);

    void cancelFavouriteSong(Context context, String providerCode, String songId, CallBack cb);

    /**
     * Takes a batch ids string as well as a single shortAudioId with its type.
     */
    void cancelFavouriteShortAudios(Context context, String ids, String appUserId, String shortAudioId, String type, CallBack cb);

    void getSongFavouriteState(Context context, String providerCode, String songId, CallBack cb);

    /**
     * Batch form of cancelFavouriteSong: it takes only ids, with no providerCode.
     */
    void cancelFavouriteSongs(Context context, String ids, CallBack cb);

    /**
     * With no Context or CallBack, any result of this call does not reach the caller.
     */
    void updateAlbumSongId(String pid, String userId);

    void newsCollectInfo(Context context, String newsId, String type, CallBack<BaseBean> cb);

    void getNewsList(Context context, CallBack<FavouriteNewsListBean> cb);

    void checkNewsCollected(Context context, String newsId, CallBack<BaseBean> cb);
}
