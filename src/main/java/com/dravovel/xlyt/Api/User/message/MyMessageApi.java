/*
 * Asks the server for unread message counts. type, userId and anchorId are written into a map
 * built by HttpMap and posted to the message count address. The reply is parsed as NewMsgBean and
 * passed to the callback.
 */
package com.dravovel.xlyt.Api.User.message;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

/**
 * 我的消息
 */
public class MyMessageApi {

    /**
     * 未读消息数，type 为 -1 时查全部类型
     */
    public void getNewMsgNum(Context context, final int type, final String userId, final String anchorId, CallBack<NewMsgBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // type is sent as text, so -1 goes out as "-1".
                map.put("type", String.valueOf(type));
                map.put("userId", userId);
                map.put("anchorId", anchorId);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/message/getNewMsgNum";
        YRequest.getInstance().post(context, url, NewMsgBean.class, map, callBack);
    }
}
