/*
 * Requests one page of picture news for a category. It builds a parameter map and posts it to the
 * news_list path under HttpClentLinkNet.BaseAddr. The response, typed as PhotoNewsListBean,
 * reaches the caller only through the callback.
 */
package com.dravovel.xlyt.Api.photonews;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

/**
 * Picture news requests.
 */
public class PhotoNewsApi {

    /**
     * 图文列表; pageIndex is zero-based.
     */
    public void getPhotoNewsList(Context context, final String categoryId, final int pageIndex, CallBack<PhotoNewsListBean> callBack) {
        // categoryId and pageIndex are final so the anonymous Action can read them while it fills
        // the map.
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // A null category is sent as an empty string rather than left out.
                map.put("categoryId", categoryId == null ? "" : categoryId);
                // The index goes as decimal text; for example, 2 becomes "2".
                map.put("pageIndex", String.valueOf(pageIndex));
            }
        });
        // The method returns nothing; the result reaches the caller only through callBack, as a
        // PhotoNewsListBean.
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/radio/news_list",
                PhotoNewsListBean.class, map, callBack);
    }
}
