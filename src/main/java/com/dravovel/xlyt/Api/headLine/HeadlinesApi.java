/*
 * Builds the parameters for the headline news list and posts them to the newsList path under
 * HttpClentLinkNet.BaseAddr. The response class is passed along so the callback receives a
 * HeadLineNewsListBean.
 */
package com.dravovel.xlyt.Api.headLine;

import android.content.Context;

import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.headLine.HeadLineNewsListBean;

import java.util.HashMap;

/**
 * Headline requests.
 */
public class HeadlinesApi {

    /**
     * tag "1" asks for newer items (refresh), "0" for older ones (load more); historyNum is the
     * paging mark the previous answer gave.
     */
    public void getHeadLineNews(Context context, final String categoryId, final String historyNum, final String tag,
                                AppCallBack<HeadLineNewsListBean> callBack) {
        // The Action adds this request's own keys to the map that HttpMap.getMap returns, and the
        // post sends that map.
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // categoryId is left out of the request when null, while historyNum and tag are
                // put as given, even when null.
                if (categoryId != null) {
                    map.put("categoryId", categoryId);
                }
                map.put("historyNum", historyNum);
                map.put("tag", tag);
            }
        });
        // The endpoint is BaseAddr plus a fixed path, and the response is decoded into
        // HeadLineNewsListBean for the callback.
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/headlines/newsList",
                HeadLineNewsListBean.class, map, callBack);
    }
}
