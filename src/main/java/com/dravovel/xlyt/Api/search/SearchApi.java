/*
 * Posts both search requests to paths under HttpClentLinkNet.BaseAddr and decodes either answer
 * into HotSearchBean, so one result handler can serve both.
 */
package com.dravovel.xlyt.Api.search;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

/**
 * Search requests.
 */
public class SearchApi {

    /**
     * 热门搜索
     */
    public void getHotSearch(Context context, CallBack<HotSearchBean> callBack) {
        // No Action is passed, so the request carries only what getMap adds by itself.
        HashMap<String, String> map = HttpMap.getMap();
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/search/hotSearch",
                HotSearchBean.class, map, callBack);
    }

    /**
     * 搜索
     */
    public void search(Context context, final String keyword, CallBack<HotSearchBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // The keyword goes out exactly as typed; empty or blank text is not caught here.
                map.put("keyword", keyword);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/search/list",
                HotSearchBean.class, map, callBack);
    }
}
