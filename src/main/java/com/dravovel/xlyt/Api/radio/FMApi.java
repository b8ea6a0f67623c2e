/*
 * Issues the FM tab's station lookups: each method copies its one argument into a request
 * parameter through an anonymous HttpMap.Action, then posts the resulting map with a response
 * class and the caller's callback via the YRequest instance. getNewFm answers with an
 * FMStationBean; the four list calls all answer with RadioModel.
 */
package com.dravovel.xlyt.Api.radio;

import android.content.Context;

import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.model.AppCallBack;

import java.util.HashMap;

/**
 * FM tab requests; each posts to HttpClentLinkNet.BaseAddr plus a fixed path.
 */
public class FMApi implements FMDao {

    /**
     * load is declared final so the anonymous Action can read it; the other methods do the same
     * with their argument.
     */
    @Override
    public void getNewFm(Context ctx, final String load, AppCallBack<FMStationBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // location is sent only when load is non-null; a null load gives a request without
                // that key.
                if (load != null) {
                    map.put("location", load);
                }
            }
        });
        YRequest.getInstance().post(ctx, HttpClentLinkNet.BaseAddr + "/newFm/index", FMStationBean.class, map, callBack);
    }

    @Override
    public void getNewMFmMore(Context ctx, final String type, AppCallBack<RadioModel> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // The argument named type goes out under the key categoryId, the same key
                // getFMListByCategory uses, but to the /newFm/more path.
                map.put("categoryId", type);
            }
        });
        YRequest.getInstance().post(ctx, HttpClentLinkNet.BaseAddr + "/newFm/more", RadioModel.class, map, callBack);
    }

    @Override
    public void getFMListByCategory(Context ctx, final String categoryId, AppCallBack<RadioModel> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // No null check here: a null categoryId is put into the map as a null value.
                map.put("categoryId", categoryId);
            }
        });
        YRequest.getInstance().post(ctx, HttpClentLinkNet.BaseAddr + "/newFm/listByCategory", RadioModel.class, map, callBack);
    }

    @Override
    public void getFMListByProvince(Context ctx, final String provinceId, AppCallBack<RadioModel> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // provinceId is sent under the key province, not provinceId.
                map.put("province", provinceId);
            }
        });
        YRequest.getInstance().post(ctx, HttpClentLinkNet.BaseAddr + "/newFm/listByProvince", RadioModel.class, map, callBack);
    }

    @Override
    public void getFMListByClassify(Context ctx, final String classifyId, AppCallBack<RadioModel> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("classifyId", classifyId);
            }
        });
        YRequest.getInstance().post(ctx, HttpClentLinkNet.BaseAddr + "/newFm/listByClassify", RadioModel.class, map, callBack);
    }
}
