/*
 * Builds and sends event requests: each method fills a parameter map through an HttpMap.Action
 * callback, then posts it with YRequest to a path under HttpClentLinkNet.BaseAddr, naming the bean
 * class the CallBack receives. The methods return nothing and keep no state; results arrive only
 * through the callback.
 */
package com.dravovel.xlyt.Api.activity;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

/**
 * Event requests.
 */
public class ActivityApi {

    /**
     * 活动列表; an empty categoryId asks for every event.
     */
    public void getActivityList(Context context, final String categoryId, CallBack<ActivityListBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // A null categoryId is sent as the empty string, so the key is always present and
                // null and empty ask for the same list.
                map.put("categoryId", categoryId == null ? "" : categoryId);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/radio/coampaign_list",
                ActivityListBean.class, map, callBack);
    }

    /**
     * 查询用户报名状态
     */
    public void getSignUpStatus(Context context, final String eventId, final String fromType, final String userId,
                                CallBack<ActivityInfoBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // The event id goes out under the key campaignId; userId is put as given, while
                // fromType is left out of the map entirely when null.
                map.put("campaignId", eventId);
                if (fromType != null) {
                    map.put("fromType", fromType);
                }
                map.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/campaign/signUpStatus",
                ActivityInfoBean.class, map, callBack);
    }
}
