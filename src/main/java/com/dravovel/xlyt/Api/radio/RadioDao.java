package com.dravovel.xlyt.Api.radio;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;

/**
 * Station requests made by RadioApi; getRadioList, dingRadio and getProgramList take a raw
 * CallBack, and RadioApi picks their result types.
 */
public interface RadioDao {
    void getRadioList(Context ctx, String appkey, int page, String categoryId, String categoryType, CallBack callBack);

    void dingRadio(Context ctx, String appkey, String boradcastId, String optType, String userId, CallBack callBack);

    void getProgramList(Context ctx, String appkey, String broadCastId, String startdate, String enddate, String userId, CallBack callBack);

    void getRadioDetail(Context ctx, String broadCastId, String phoneUserId, String radioId, CallBack<RadioDetailBean> callBack);

    void getRadioDetailMore(Context ctx, String userId, String anchorId, String plateId, String type, CallBack<RadioDetailMoreBean> callBack);
}
