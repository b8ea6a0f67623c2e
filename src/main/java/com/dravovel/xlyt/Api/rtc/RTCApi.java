/*
 * Wraps the voice co-hosting endpoints. Each method builds a parameter map through HttpMap.getMap,
 * whose Action callback puts the caller's arguments in, appends its own path to
 * HttpClentLinkNet.BaseAddr and posts through YRequest. The room token comes back as
 * RTCRoomTokenBean, and every queue call decodes into RTCQueueListBean, so a caller reads the same
 * bean type whichever queue action it took. The class keeps no state, so one instance can serve
 * any room.
 */
package com.dravovel.xlyt.Api.rtc;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.module.live.chatroom.RTCQueueListBean;

import java.util.HashMap;

/**
 * 连麦（语音上麦）接口：房间token、申请排麦、离开排麦、在麦队列和声音控制
 */
public class RTCApi {

    /**
     * 获取连麦房间token
     *
     * @param source 1 UGC直播间，0 其他直播间
     */
    public void getRoomToken(Context context, final String source, final String roomId, final String userId, CallBack<RTCRoomTokenBean> callBack) {
        // The parameters are final because the anonymous Action captures them and reads them
        // inside addParams.
        String url = HttpClentLinkNet.BaseAddr + "/rtc/getRoomToken";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // source is sent exactly as given, "1" or "0" per the method comment; nothing here
                // checks it.
                map.put("source", source);
                map.put("roomId", roomId);
                map.put("userId", userId);
            }
        });
        // The token in the reply is nested, so read getObject().getRoomToken() on the result.
        YRequest.getInstance().post(context, url, RTCRoomTokenBean.class, map, callBack);
    }

    /**
     * 申请排麦
     */
    public void applyQueue(Context context, final String roomId, final String userIcon, final String userId, final String userName, CallBack<RTCQueueListBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/rtc/applyQueue";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("roomId", roomId);
                map.put("userIcon", userIcon);
                map.put("userId", userId);
                map.put("userName", userName);
            }
        });
        // The reply has the same bean type that getApplyQueue returns.
        YRequest.getInstance().post(context, url, RTCQueueListBean.class, map, callBack);
    }

    /**
     * 离开排麦队列
     */
    public void leaveQueue(Context context, final String type, final String roomId, final String userId, CallBack<RTCQueueListBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/rtc/leaveQueue";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // type is passed through unchanged; its values are not defined in this class.
                map.put("type", type);
                map.put("roomId", roomId);
                map.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, url, RTCQueueListBean.class, map, callBack);
    }

    /**
     * 排麦（申请）队列
     */
    public void getApplyQueue(Context context, final String roomId, CallBack<RTCQueueListBean> callBack) {
        // Only roomId is sent; the reply lists the applicants waiting in that room.
        String url = HttpClentLinkNet.BaseAddr + "/rtc/getApplyQueue";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("roomId", roomId);
            }
        });
        YRequest.getInstance().post(context, url, RTCQueueListBean.class, map, callBack);
    }

    /**
     * 在麦队列
     */
    public void getOnlineQueue(Context context, final String roomId, CallBack<RTCQueueListBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/rtc/getOnlineQueue";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("roomId", roomId);
            }
        });
        YRequest.getInstance().post(context, url, RTCQueueListBean.class, map, callBack);
    }

    /**
     * 下麦（离开在麦队列）
     */
    public void leaveOnlineQueue(Context context, final String roomId, final String userId, CallBack<RTCQueueListBean> callBack) {
        // Unlike leaveQueue, this sends no type, only the room and the user.
        String url = HttpClentLinkNet.BaseAddr + "/rtc/leaveOnlineQueue";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("roomId", roomId);
                map.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, url, RTCQueueListBean.class, map, callBack);
    }

    /**
     * 用户自己静音/取消静音
     */
    public void setUserStatusControl(Context context, final String muteType, final String roomId, final String userId, CallBack<RTCQueueListBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/rtc/setUserStatusControl";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // muteType is forwarded verbatim; which value mutes and which unmutes is not set
                // here.
                map.put("muteType", muteType);
                map.put("roomId", roomId);
                map.put("userId", userId);
            }
        });
        // Decodes into RTCQueueListBean like the queue calls, so the same callback type works
        // here.
        YRequest.getInstance().post(context, url, RTCQueueListBean.class, map, callBack);
    }
}
