/*
 * Sends the short audio requests to paths under HttpClentLinkNet.BaseAddr through YRequest, each
 * decoded into its own bean. A caller fetches a page with getShortAudioList and can load one item
 * with getShortAudioDetail. It fetches an item's question with getShortAudioQuestion, then submits
 * a choice with getShortAudioAnswer, which needs the question id and the audio id from those
 * earlier replies.
 */
package com.dravovel.xlyt.Api.shortAudio;

import android.content.Context;
import android.text.TextUtils;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

/**
 * Short audios: the next page of them, one in detail, its question and the answer to it.
 */
public class ShortAudioApi {

    /**
     * Base address shared by all four requests.
     */
    private static final String URL = HttpClentLinkNet.BaseAddr;

    /**
     * The next page of short audios for the user; the server keeps track of what was handed out.
     */
    public void getShortAudioList(Context context, final String anchorId, final String userId, CallBack<ShortAudioListBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // A null or empty anchorId is left out of the request rather than sent as an empty
                // value.
                if (!TextUtils.isEmpty(anchorId)) {
                    map.put("anchorId", anchorId);
                }
                // A null or empty userId falls back to Constants.MAC, so this parameter is always
                // present.
                map.put("userId", TextUtils.isEmpty(userId) ? Constants.MAC : userId);
                // The same fixed version string is sent on every list call, whatever app version
                // is installed.
                map.put("version", "4.0.0");
            }
        });
        YRequest.getInstance().post(context, URL + "/shortAudio/list", ShortAudioListBean.class, map, callBack);
    }

    public void getShortAudioDetail(Context context, final String id, CallBack<ShortAudioObj> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("id", id);
            }
        });
        // The detail decodes into ShortAudioObj, not ShortAudioBean.
        YRequest.getInstance().post(context, URL + "/shortAudio/detail", ShortAudioObj.class, map, callBack);
    }

    public void getShortAudioQuestion(Context context, final String userId, final String shortAudioId, CallBack<ShortAudioQuestionBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // Unlike the list call, userId is sent as given, with no Constants.MAC fallback,
                // so an empty id goes out empty.
                map.put("userId", userId);
                map.put("shortAudioId", shortAudioId);
            }
        });
        YRequest.getInstance().post(context, URL + "/shortAudio/question", ShortAudioQuestionBean.class, map, callBack);
    }

    /**
     * Sends the chosen option (its index as text, "0" for the first).
     */
    public void getShortAudioAnswer(Context context, final String userId, final String choseOption, final String questionId,
                                    final String shortAudioId, CallBack<ShortAudioAnswerBean> callBack) {
        // The only request in this class built with HttpMap.MapType.SIGN; the other three use the
        // plain overload.
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("userId", userId);
                map.put("choseOption", choseOption);
                map.put("questionId", questionId);
                map.put("shortAudioId", shortAudioId);
            }
        });
        YRequest.getInstance().post(context, URL + "/shortAudio/answer", ShortAudioAnswerBean.class, map, callBack);
    }
}
