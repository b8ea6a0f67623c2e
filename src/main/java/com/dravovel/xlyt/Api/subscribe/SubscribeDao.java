/*
 * Declares the subscription calls, each answering asynchronously through a CallBack. Adding and
 * removing act on one resourceId and resourceType pair, the two list calls return SubAlbumBean and
 * SubColumnBean, and columnIsSubscribed checks one pair.
 */
package com.dravovel.xlyt.Api.subscribe;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;

/**
 * Subscriptions of albums (resource type "3") and columns (resource type "8").
 */
public interface SubscribeDao {

    void addSubscribe(Context context, String resourceId, String resourceType, CallBack<BaseBean> callBack);

    void removeSubscribe(Context context, String resourceId, String resourceType, CallBack<BaseBean> callBack);

    void getSubscribeAlbumList(Context context, CallBack<SubAlbumBean> callBack);

    void getSubscribeColumnList(Context context, CallBack<SubColumnBean> callBack);

    void columnIsSubscribed(Context context, String resourceId, String resourceType, CallBack<BaseBean> callBack);
}
