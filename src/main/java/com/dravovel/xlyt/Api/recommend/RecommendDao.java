/*
 * Contract that RecommendApi implements: five asynchronous request methods that return void and
 * deliver their results through a CallBack. Two of them take a raw CallBack and three take one
 * typed to their response bean.
 */
package com.dravovel.xlyt.Api.recommend;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;

public interface RecommendDao {
    void getRecommend(Context context, String mobileId,String appMenuId,CallBack callBack);

    void getZhuanjiList(Context context, boolean isLocalCloumn, String atypeId, int pageIndex, CallBack callBack);

    void getClickMore(Context context, String categoryId, int pageIndex, String sectionId, String type, String userId, CallBack<ClickMoreBean> callBack);

    void getTurnResourceList(Context context,String appMenuId, String pageIndex, String resourceType,CallBack<FCAlbumSongListBean> callBack);

    void getTurnNewsList(Context context, String appMenuId , String pageIndex, CallBack<FCNewsListBean> callBack);
}
