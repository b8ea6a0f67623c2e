/*
 * Sends album requests: each method builds its parameter map through an HttpMap.Action, posts it
 * with YRequest to a path under HttpClentLinkNet.BaseAddr, and hands the answer to the given
 * CallBack as the named bean. The two purchase calls build their maps with HttpMap.MapType.SIGN,
 * while the three reads use the plain map. The methods keep no state, so they may be called in any
 * order.
 */
package com.dravovel.xlyt.Api.album;

import android.content.Context;
import android.text.TextUtils;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.Api.qa.model.PayNoticeBean;
import com.dravovel.xlyt.Api.qa.model.ReplyResultBean;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;

import java.util.HashMap;

/**
 * Albums: their songs, buying a paid album, the bought albums and album collections.
 */
public class AlbumApi {

    /**
     * Loads an album with its songs. pageIndex -1 asks for all songs; sort 1 is the album's order,
     * 2 the reverse.
     */
    public void getAlbumInfo(Context context, final int pageIndex, final String columnId, final String providerCode,
                             final int sort, CallBack<AlbumInfoBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("columnId", columnId);
                // A null or empty providerCode falls back to the fixed code "2010", so the key is
                // never sent empty.
                map.put("providerCode", TextUtils.isEmpty(providerCode) ? "2010" : providerCode);
                // pageIndex and sort go out as decimal text, e.g. pageIndex -1 becomes "-1" and
                // sort 2 becomes "2".
                map.put("pageIndex", String.valueOf(pageIndex));
                map.put("sort", String.valueOf(sort));
                // When the user's id is null or empty, Constants.MAC is sent as userId instead, so
                // the request still carries an id.
                String userId = UserInfo.getUser().getId();
                map.put("userId", TextUtils.isEmpty(userId) ? Constants.MAC : userId);
                // The version value is a fixed literal, not read from anywhere.
                map.put("version", "4.0.0");
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/wifimusicbox/albumInfo", AlbumInfoBean.class,
                map, callBack);
    }

    /**
     * Buys an album with the user's coins for expireTime months. The answer carries the balance
     * left.
     */
    public void payAlbum(Context context, final String price, final String userId, final String columnId,
                         final String expireTime, CallBack<ReplyResultBean> callBack) {
        // price goes out under the key amount; every value is put as given, with no null or empty
        // check.
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("amount", price);
                map.put("userId", userId);
                map.put("columnId", columnId);
                map.put("expireTime", expireTime);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/wifimusicbox/payAlbum", ReplyResultBean.class,
                map, callBack);
    }

    /**
     * A page of the albums the user bought.
     */
    public void getPayedAlbumList(Context context, final String userId, final String pageIndex,
                                  CallBack<AlbumPayedListBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // Unlike getAlbumInfo, userId here has no Constants.MAC fallback, and pageIndex is
                // passed through as text unchanged.
                map.put("userId", userId);
                map.put("pageIndex", pageIndex);
                // The page size is fixed at 20, so callers page only by pageIndex.
                map.put("pageSize", "20");
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/wifimusicbox/payedAlbumList", AlbumPayedListBean.class,
                map, callBack);
    }

    /**
     * The cover, name and introduction of an album collection.
     */
    public void getAlbumCollectionDetail(Context context, final String collectionId,
                                         CallBack<AlbumCollectionBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("collectionId", collectionId);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/wifimusicbox/albumCollectionDetail", AlbumCollectionBean.class,
                map, callBack);
    }

    /**
     * Buys an album collection with the user's coins for expireTime months.
     */
    public void payAlbumCollection(Context context, final String userId, final String price, final String collectionId,
                                   final String expireTime, CallBack<PayNoticeBean> callBack) {
        // Same shape as payAlbum, but the answer is a PayNoticeBean, and the parameters come as
        // userId then price, the reverse of payAlbum's order, so callers must not swap them.
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("userId", userId);
                map.put("amount", price);
                map.put("collectionId", collectionId);
                map.put("expireTime", expireTime);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/wifimusicbox/payAlbumCollection", PayNoticeBean.class,
                map, callBack);
    }
}
