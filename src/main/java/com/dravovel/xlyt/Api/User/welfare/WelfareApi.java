/*
 * Lists and redeems the current user's welfare items. Both methods read the user id from UserInfo
 * inside addParams and then add their own fields. They post to the welfare list or exchange
 * address, with the reply parsed as WelfareBean or BaseBean for the callback.
 */
package com.dravovel.xlyt.Api.User.welfare;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;

import java.util.HashMap;

/**
 * 主播福利
 */
public class WelfareApi {

    public void getMyWelfarelList(Context context, CallBack<WelfareBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // The id is read from UserInfo.getUser() inside addParams; if getUser() returns
                // null, this line throws a NullPointerException.
                map.put("userId", UserInfo.getUser().getId());
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/welfare/myList";
        YRequest.getInstance().post(context, url, WelfareBean.class, map, callBack);
    }

    /**
     * Sends welfareId with the address, name and phone exactly as given; no field is checked here.
     */
    public void exchangeWelfare(Context context, final String address, final String name, final String phone, final String welfareId, CallBack<BaseBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // Like the list call, this reads the id from UserInfo.getUser() rather than taking
                // it as an argument.
                map.put("userId", UserInfo.getUser().getId());
                map.put("address", address);
                map.put("name", name);
                map.put("phone", phone);
                map.put("welfareId", welfareId);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/welfare/exchange";
        YRequest.getInstance().post(context, url, BaseBean.class, map, callBack);
    }
}
