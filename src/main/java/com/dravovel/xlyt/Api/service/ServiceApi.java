/*
 * Groups four unrelated backend requests behind one shared instance created on first use. Each
 * request builds its parameters in an HttpMap.Action, joins a fixed path to
 * HttpClentLinkNet.BaseAddr and posts through YRequest, decoding into the bean the callback
 * expects. Only the feedback request decodes into the plain BaseBean, so its caller gets no fields
 * beyond the SDK's base response.
 */
package com.dravovel.xlyt.Api.service;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.model.ProvinceListBean;

import java.util.HashMap;

/**
 * 版本更新、分享配置、意见反馈、省份列表
 */
public class ServiceApi {
    /**
     * Created on the first getInstance call and reused afterwards; the class keeps no other state.
     */
    private static ServiceApi instance;

    public static ServiceApi getInstance() {
        if (instance == null) {
            instance = new ServiceApi();
        }
        return instance;
    }

    /**
     * 最新版本
     */
    public void getUpdateInfo(Context context, CallBack<UpdateBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // Both values are fixed, so every update check sends the same app type and system
                // code whatever the caller does.
                map.put("appType", "1");
                map.put("sysCode", "SCYT");
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/appVersion/getNewVersion";
        YRequest.getInstance().post(context, url, UpdateBean.class, map, callBack);
    }

    /**
     * 后台配置的分享信息
     */
    public void getShareInfo(Context context, final String resType, final String resId, final String version, CallBack<ShareInfoBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("resType", resType);
                map.put("resId", resId);
                // version is a caller argument here, unlike in ShortAudioApi, which hardcodes its
                // own.
                map.put("version", version);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/share/getShareInfo";
        YRequest.getInstance().post(context, url, ShareInfoBean.class, map, callBack);
    }

    /**
     * 意见反馈
     */
    public void feedBack(Context context, final String content, final String userId, final String imgList, final String phone, CallBack<BaseBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("content", content);
                map.put("userId", userId);
                // imgList is a single string, so the caller must already have joined several
                // images in whatever form the server accepts.
                map.put("imgList", imgList);
                map.put("phone", phone);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/feedback/save";
        YRequest.getInstance().post(context, url, BaseBean.class, map, callBack);
    }

    /**
     * 省份列表
     */
    public void getProviceList(Context context, CallBack<ProvinceListBean> callBack) {
        // The Action adds nothing, so the request carries only what getMap puts in by itself.
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/radio/province/list";
        YRequest.getInstance().post(context, url, ProvinceListBean.class, map, callBack);
    }
}
