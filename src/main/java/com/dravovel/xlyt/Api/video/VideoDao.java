/*
 * Declares the three video requests, each of which reports its result through the given CallBack
 * rather than a return value.
 */
package com.dravovel.xlyt.Api.video;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;

public interface VideoDao {

    void getVideoHomeList(Context context, String sort, String appMenuId, CallBack callBack);

    void getVideoList(Context context, String type, String videoId, String plateId, CallBack callBack);

    void getVideoBannerList(Context context, String mobileId, String appMenuId, CallBack callBack);
}
