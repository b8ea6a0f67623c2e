/*
 * Requests one page of the activities a user has joined. The three arguments are written as
 * strings into a parameter map built by HttpMap. That map is posted to the campaign user list
 * address, and the reply, parsed as MyActivityListBean, is handed to the callback.
 */
package com.dravovel.xlyt.Api.User.activity;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

/**
 * 我参加的活动
 */
public class MyActivityApi {

    public void getMyActivityList(Context context, final int type, final String userId, final int pageIndex, CallBack<MyActivityListBean> callBack) {
        // The anonymous Action fills the map. type and pageIndex are turned into text, so
        // pageIndex 2 is sent as "2".
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("type", String.valueOf(type));
                map.put("userId", userId);
                map.put("pageIndex", String.valueOf(pageIndex));
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/campaign/user/list";
        YRequest.getInstance().post(context, url, MyActivityListBean.class, map, callBack);
    }
}
