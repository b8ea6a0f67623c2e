/*
 * Sends three listening requests through YRequest to paths under BaseAddr/listen. The radio and TV
 * resource lists send only the default HttpMap map and both decode into ListenRadioBean. The TV
 * program list adds a resourceId and decodes into TVProgramBean. Callbacks use the sdk's CallBack
 * type rather than AppCallBack.
 */
package com.dravovel.xlyt.Api.listen;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

/**
 * Radio and TV listening requests.
 */
public class ListenApi {

    /**
     * 广播直播资源
     */
    public void getAirResourceList(Context context, CallBack<ListenRadioBean> callBack) {
        // getMap with no Action adds no key of this request, so only what HttpMap puts in by
        // itself is sent.
        HashMap<String, String> map = HttpMap.getMap();
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/listen/airResourceList",
                ListenRadioBean.class, map, callBack);
    }

    /**
     * 电视直播资源
     */
    public void getTVResourceList(Context context, CallBack<ListenRadioBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap();
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/listen/tvResourceList",
                ListenRadioBean.class, map, callBack);
    }

    /**
     * 电视台节目单
     */
    public void getTVProgramList(Context context, final String resourceId, CallBack<TVProgramBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // resourceId is put unchecked, so a null id goes into the map as is.
                map.put("resourceId", resourceId);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/listen/tvProgramList",
                TVProgramBean.class, map, callBack);
    }
}
