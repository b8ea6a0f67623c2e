/*
 * Sends favourites requests for albums, songs, short audio and news to the backend. Each method
 * fills a parameter map through an HttpMap.Action, then posts it with YRequest to favouriteUrl
 * plus an endpoint path, naming the bean class the reply is parsed into and handing over the
 * caller's callback. No state is kept between calls. The user id comes from the shared
 * Constants.userMode or UserInfo.getUser(); whichever a method reads must be non-null, or its
 * getId() call throws a NullPointerException. Most maps are built with MapType.SIGN, and the ones
 * without it are noted where they occur.
 */
package com.dravovel.xlyt.Api.favourite;

import android.content.Context;
import android.text.TextUtils;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;

import java.util.HashMap;

public class FavouriteApi implements FavouriteDao {
    /**
     * Copied once when the class initialises, so every request in this class uses the same base
     * address.
     */
    private static final String favouriteUrl = HttpClentLinkNet.BaseAddr;

    /**
     * Fetches the album favourites for the current user; the reply is parsed into
     * FavouriteAlbumListBean and passed to cb.
     */
    @Override
    public void getFavouriteAlbumList(Context context, String mobileId, CallBack cb) {
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                // The id sent comes from the shared Constants.userMode.
                params.put("mobileId", Constants.userMode.getId());
            }
        });
        YRequest.getInstance().post(context, favouriteUrl + "/collect/albumList",
                FavouriteAlbumListBean.class,
                map, cb);
    }

    /**
     * Adds one album keyed by providerCode and columnId, with its columnName and pic; only the
     * generic BaseBean reply is parsed. The parameters are final because the anonymous Action
     * reads them.
     */
    @Override
    public void favouriteAlbum(Context context, final String providerCode, final String columnId, final String columnName, final String pic, CallBack cb) {
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("mobileId", Constants.userMode.getId());
                params.put("providerCode", providerCode);
                params.put("columnId", columnId);
                params.put("columnName", columnName);
                params.put("pic", pic);
            }
        });
        YRequest.getInstance().post(context, favouriteUrl + "/collect/addAlbum",
                BaseBean.class,
                map, cb);
    }

    /**
     * Removes an album favourite by the same providerCode and columnId pair that favouriteAlbum
     * sends.
     */
    @Override
    public void cancelFavoriteAlbum(Context context, final String providerCode, final String columnId, CallBack cb) {
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("mobileId", Constants.userMode.getId());
                params.put("providerCode", providerCode);
                params.put("columnId", columnId);
            }
        });
        YRequest.getInstance().post(context, favouriteUrl + "/collect/deleteAlbum",
                BaseBean.class,
                map, cb);
    }

    /**
     * Posts the edited album list as the single ids string, passed through without any parsing;
     * unlike most calls here, the map is built without MapType.SIGN.
     */
    @Override
    public void setFavoriteAlbumList(Context context, String mobileId, final String ids, CallBack cb) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("mobileId", Constants.userMode.getId());
                params.put("ids", ids);
            }
        });
        YRequest.getInstance().post(context, favouriteUrl + "/collect/editList",
                BaseBean.class,
                map, cb);
    }

    /**
     * Fetches short-audio favourites with appUserId read from UserInfo.getUser(), the other user
     * source in this class; the reply parses into FavouriteShortAudioListBean.
     */
    @Override
    public void getFavouriteShortAudioList(Context context, String appUserId, CallBack cb) {
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("appUserId", UserInfo.getUser().getId());
            }
        });
        YRequest.getInstance().post(context,
                favouriteUrl + "/collect/shortAudioList",
                FavouriteShortAudioListBean.class,
                map, cb);
    }

    /**
     * Shares the shortAudioOps endpoint with cancelFavouriteShortAudios, which also sends ids and
     * takes appUserId from its argument instead of Constants.userMode.
     */
    @Override
    public void favouriteShortAudio(Context context, String appUserId, final String shortAudioId, final String type, CallBack cb) {
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("appUserId", Constants.userMode.getId());
                params.put("shortAudioId", shortAudioId);
                params.put("type", type);
            }
        });
        YRequest.getInstance().post(context, favouriteUrl + "/collect/shortAudioOps",
                BaseBean.class,
                map, cb);
    }

    /**
     * Fetches song favourites for the user and deviceId. deviceId is captured without final, so it
     * must stay effectively final; reassigning it in this method would stop the Action from
     * compiling.
     */
    @Override
    public void getFavouriteSongList(Context context, String mobileId, String deviceId, CallBack cb) {
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("mobileId", Constants.userMode.getId());
                params.put("deviceId", deviceId);
            }
        });
        YRequest.getInstance().post(context, favouriteUrl + "/collect/songList",
                FavouriteSongListBean.class,
                map, cb);
    }

    /**
     * Adds a song favourite, sending the provider, album and song ids and names plus playUrl and
     * logo; only a BaseBean reply is parsed.
     */
    @Override
    public void favouriteSong(Context context, final String providerCode, final String providerName, final String albumId, final String albumName, final String songId, final String songName, final String playUrl, final String logo, CallBack cb) {
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("mobileId", Constants.userMode.getId());
                // TextUtils.isEmpty is true for both null and "", so either gets the fixed
                // provider code "2010"; any other value, even " ", is sent as is.
                if (TextUtils.isEmpty(providerCode))
                    params.put("providerCode", "2010");
                else
                    params.put("providerCode", providerCode);
                params.put("providerName", providerName);
                params.put("albumId", albumId);
                params.put("albumName", albumName);
                params.put("songId", songId);
                params.put("songName", songName);
                params.put("playUrl", playUrl);
                params.put("logo", logo);
            }
        });
        YRequest.getInstance().post(context, favouriteUrl + "/collect/add",
                BaseBean.class,
                map, cb);
    }

    /**
     * Removes one song by providerCode and songId with the same "2010" default as favouriteSong,
     * so an empty code sends the same value on add and on remove.
     */
    @Override
    public void cancelFavouriteSong(Context context, final String providerCode, final String songId, CallBack cb) {
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("mobileId", Constants.userMode.getId());
                if (TextUtils.isEmpty(providerCode))
                    params.put("providerCode", "2010");
                else
                    params.put("providerCode", providerCode);
                params.put("songId", songId);
            }
        });
        YRequest.getInstance().post(context, favouriteUrl + "/collect/remove",
                BaseBean.class,
                map, cb);
    }

    /**
     * Sends all four values exactly as passed, with no default and no id from shared user state;
     * null arguments go into the map as null values.
     */
    @Override
    public void cancelFavouriteShortAudios(Context context, final String ids, final String appUserId, final String shortAudioId, final String type, CallBack cb) {
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("ids", ids);
                params.put("appUserId", appUserId);
                params.put("shortAudioId", shortAudioId);
                params.put("type", type);

            }
        });
        YRequest.getInstance().post(context, favouriteUrl + "/collect/shortAudioOps",
                BaseBean.class,
                map, cb);
    }

    /**
     * Unlike favouriteSong, providerCode gets no "2010" default here, and the map is built without
     * MapType.SIGN.
     */
    @Override
    public void getSongFavouriteState(Context context, final String providerCode, final String songId, CallBack cb) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("mobileId", Constants.userMode.getId());
                params.put("providerCode", providerCode);
                params.put("songId", songId);
            }
        });
        YRequest.getInstance().post(context, favouriteUrl + "/collect/check",
                BaseBean.class,
                map, cb);
    }

    /**
     * Bulk removal on the same /collect/remove path as cancelFavouriteSong, but it sends only ids,
     * with no mobileId or providerCode.
     */
    @Override
    public void cancelFavouriteSongs(Context context, final String ids, CallBack cb) {
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("ids", ids);
            }
        });
        YRequest.getInstance().post(context, favouriteUrl + "/collect/remove",
                BaseBean.class,
                map, cb);
    }

    /**
     * Takes no Context, response class or callback, so the caller receives no result or error from
     * this post; the map is built without MapType.SIGN.
     */
    @Override
    public void updateAlbumSongId(final String pid, final String userId) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("pid", pid);
                params.put("userId", userId);
            }
        });
        YRequest.getInstance().post(favouriteUrl + "/collect/updateAlbumSongId", map);
    }

    /**
     * Sends newsId and type for the UserInfo user; the callback is typed to BaseBean, matching the
     * class the reply is parsed into.
     */
    @Override
    public void newsCollectInfo(Context context,
                                final String newsId,
                                final String type,
                                CallBack<BaseBean> cb) {

        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("appUserId", UserInfo.getUser().getId());
                params.put("newsId", newsId);
                params.put("type", type);

            }
        });

        YRequest.getInstance().post(context,
                favouriteUrl + "/collect/newsCollectInfo",
                BaseBean.class,
                map,
                cb);
    }

    /**
     * Lists news favourites for the UserInfo user; the callback's type parameter matches
     * FavouriteNewsListBean, the parse class.
     */
    @Override
    public void getNewsList(Context context, CallBack<FavouriteNewsListBean> cb) {

        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("appUserId", UserInfo.getUser().getId());
            }
        });
        YRequest.getInstance().post(context,
                favouriteUrl + "/collect/newsList",
                FavouriteNewsListBean.class,
                map, cb);
    }

    /**
     * Same user and newsId as newsCollectInfo but without type, posted to /collect/isNewsCollected
     * with a map built without MapType.SIGN.
     */
    @Override
    public void checkNewsCollected(Context context,
                                   final String newsId,
                                   CallBack<BaseBean> cb) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("appUserId", UserInfo.getUser().getId());
                params.put("newsId", newsId);
            }
        });

        YRequest.getInstance().post(context, favouriteUrl + "/collect/isNewsCollected",
                BaseBean.class,
                map, cb);
    }

}
