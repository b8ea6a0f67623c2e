/*
 * Requests the two levels of short-audio comments from the server. Each method fills a parameter
 * map through an HttpMap.Action callback, then posts it with YRequest to a path under the shared
 * base address. A bean of the class it names goes to the caller's CallBack: ShortAudioCommentBean
 * for first-level comments and ShortAudioSecondCommentBean for replies.
 */
package com.dravovel.xlyt.Api.shortAudio;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;

import java.util.HashMap;

/**
 * Comments of short audios, paged by the id of the last comment shown ("0" for the first page).
 */
public class ShortAudioCommentApi {

    private static final String URL = HttpClentLinkNet.BaseAddr;

    /**
     * The parameters are final because the anonymous Action reads them. isAnchorperson is not a
     * parameter here; it is read from UserInfo when the map is built.
     */
    public void getCommentList(Context context, final String correlateId, final String lastId, final String type,
                               final String userId, CallBack<ShortAudioCommentBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("correlateId", correlateId);
                map.put("lastId", lastId);
                map.put("type", type);
                map.put("userId", userId);
                map.put("isAnchorperson", UserInfo.isAnchorPerson());
            }
        });
        // The result class given here decides which bean the CallBack receives.
        YRequest.getInstance().post(context, URL + "/shortAudio/commentList", ShortAudioCommentBean.class, map, callBack);
    }

    /**
     * The replies under the comment replyCommentId, with that comment itself.
     */
    public void getSecondCommentList(Context context, final String replyCommentId, final String correlateId, final String userId,
                                     final String isAnchorperson, final String lastId, final String type,
                                     CallBack<ShortAudioSecondCommentBean> callBack) {
        // Unlike getCommentList, the caller passes isAnchorperson itself instead of it being read
        // from UserInfo.
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("replyCommentId", replyCommentId);
                map.put("correlateId", correlateId);
                map.put("userId", userId);
                map.put("isAnchorperson", isAnchorperson);
                map.put("lastId", lastId);
                map.put("type", type);
            }
        });
        YRequest.getInstance().post(context, URL + "/shortAudio/secondCommentList", ShortAudioSecondCommentBean.class, map, callBack);
    }
}
