/*
 * Sends three video requests through the YRequest singleton: the home list, a video list, and the
 * banner list. Each method fills a parameter map through an HttpMap.Action callback, appends its
 * path to a base address, and names the bean class for the reply. It then returns at once, and the
 * result reaches the caller's CallBack. The instance holds no per-call state.
 */
package com.dravovel.xlyt.Api.video;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.Api.video.bean.VideoBannerBean;
import com.dravovel.xlyt.Api.video.bean.VideoHomeListBean;
import com.dravovel.xlyt.Api.video.bean.VideoListBean;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

public class VideoApi implements VideoDao {

    /**
     * Copied from HttpClentLinkNet.BaseAddr once, when the class is initialised. WalletApi instead
     * reads BaseAddr on every call.
     */
    private static String url = HttpClentLinkNet.BaseAddr;

    public static final int LINK_URL = 1;
    public static final int LIVE = 11;
    public static final int REPLAY = 12;
    public static final int COLLECTION = 16;

    @Override
    public void getVideoHomeList(final Context context, final String sort, final String appMenuId, CallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> param) {
                param.put("sort", sort);
                // The fixed version string is sent by both the home list and banner requests, but
                // not by getVideoList.
                param.put("version", "4.0.0");
                // A null appMenuId leaves the key out of the map entirely, rather than sending it
                // with no value.
                if (appMenuId != null) {
                    param.put("appMenuId", appMenuId);
                }
            }
        });
        // The reply is described as VideoHomeListBean. The call is a POST, and the callback
        // receives its outcome.
        YRequest.getInstance().post(context, url+"/video/videoList", VideoHomeListBean.class, map, callBack);
    }

    @Override
    public void getVideoList(final Context context, final String type, final String videoId, final String plateId, CallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> param) {
                // Unlike the other two methods, this one puts all three values without null
                // checks, so a null argument becomes a null map value.
                param.put("type", type);
                param.put("videoId", videoId);
                param.put("plateId", plateId);
            }
        });
        YRequest.getInstance().post(context, url + "/video/getvideos", VideoListBean.class, map, callBack);
    }

    @Override
    public void getVideoBannerList(final Context context, final String mobileId, final String appMenuId, CallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> param) {
                // mobileId is put without a null check. Only appMenuId is optional here.
                param.put("mobileId", mobileId);
                param.put("version", "4.0.0");
                if (appMenuId != null) {
                    param.put("appMenuId", appMenuId);
                }
            }
        });
        YRequest.getInstance().post(context, url+"/video/banner", VideoBannerBean.class, map, callBack);
    }
}
