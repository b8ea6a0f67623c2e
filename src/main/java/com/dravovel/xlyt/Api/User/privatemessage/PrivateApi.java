/*
 * Sends one private message. The content, image list, role, receiver id, voice and voice length
 * are written into an HttpMap parameter map and posted to the private message send address. The
 * reply is parsed only as a BaseBean, so the callback gets the common result fields and no message
 * data.
 */
package com.dravovel.xlyt.Api.User.privatemessage;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

/**
 * 私信
 */
public class PrivateApi {

    public void sendPrivateMessage(Context context, final String content, final String imgList, final String role,
                                   final String receiveUserId, final String voice, final String voiceLength, CallBack<BaseBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("content", content);
                // imgList, role and voiceLength arrive as strings already formatted by the caller;
                // nothing here converts or checks them.
                map.put("imgList", imgList);
                map.put("role", role);
                map.put("receiveUserId", receiveUserId);
                map.put("voice", voice);
                map.put("voiceLength", voiceLength);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/privateMessage/send";
        YRequest.getInstance().post(context, url, BaseBean.class, map, callBack);
    }
}
