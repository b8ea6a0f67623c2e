/*
 * Issues four POST requests about an album collection through the shared YRequest instance, all on
 * HttpClentLinkNet.BaseAddr. Each method builds its parameter map with HttpMap.getMap and an
 * HttpMap.Action that adds exactly one id. It then names the bean class for the reply and hands
 * the AppCallBack to YRequest. The methods keep no state, so they can be called in any order. The
 * columnId that getSongList takes appears on each AlbumItem of the detail reply, and each
 * ReaderBean carries the readerId that getReaderInfo takes.
 */
package com.dravovel.xlyt.Api.collection;

import android.content.Context;

import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.model.AppCallBack;

import java.util.HashMap;

/**
 * Album collection requests.
 */
public class CollectionApi {

    /**
     * 合辑详情
     */
    public void getCollectionDetail(Context context, final String collectionId, AppCallBack<NewAlbumCollectionBean> callBack) {
        // The id parameter is final so that the anonymous Action can capture it. addParams puts it
        // into the map it is given, beside the common parameters.
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("collectionId", collectionId);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/albumCollection/detail",
                NewAlbumCollectionBean.class, map, callBack);
    }

    /**
     * 合辑中专辑的节目列表
     */
    public void getSongList(Context context, final String columnId, AppCallBack<NewSongListBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // The key here is columnId, not collectionId, because songs are fetched for one
                // album of the collection at a time.
                map.put("columnId", columnId);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/albumCollection/songList",
                NewSongListBean.class, map, callBack);
    }

    /**
     * 演讲者列表
     */
    public void getReaderList(Context context, final String collectionId, AppCallBack<ReaderListBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("collectionId", collectionId);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/albumCollection/readerList",
                ReaderListBean.class, map, callBack);
    }

    /**
     * 演讲者简介
     */
    public void getReaderInfo(Context context, final String readerId, AppCallBack<ReaderInfoBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("readerId", readerId);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/albumCollection/readerInfo",
                ReaderInfoBean.class, map, callBack);
    }
}
