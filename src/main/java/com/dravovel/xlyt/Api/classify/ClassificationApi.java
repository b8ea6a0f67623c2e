/*
 * Sends three requests through the shared YRequest instance, each on HttpClentLinkNet.BaseAddr.
 * Each request passes the common parameter map from HttpMap.getMap(), the bean class for the reply
 * and the caller's CallBack. No state is held between calls, so the methods can be called in any
 * order.
 */
package com.dravovel.xlyt.Api.classify;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.Api.zhibo.ZhiBoInfoBean;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

/**
 * Classification requests.
 */
public class ClassificationApi {

    /**
     * 分类列表
     */
    public void getClassification(Context context, CallBack<ClassificationBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap();
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/classification/channelType",
                ClassificationBean.class, map, callBack);
    }

    /**
     * 分类频道内容：channelId goes into the path, e.g. .../classification/channelIndex/12
     */
    public void getClassifyContent(Context context, String channelId, CallBack<OldClassificationBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap();
        // This is the only GET of the three. The id travels in the path, not in the parameter map.
        YRequest.getInstance().get(context, HttpClentLinkNet.BaseAddr + "/classification/channelIndex/" + channelId,
                OldClassificationBean.class, map, callBack);
    }

    /**
     * 直播电台列表
     */
    public void getZhiBoList(Context context, CallBack<ZhiBoInfoBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap();
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/radio/live/list",
                ZhiBoInfoBean.class, map, callBack);
    }
}
