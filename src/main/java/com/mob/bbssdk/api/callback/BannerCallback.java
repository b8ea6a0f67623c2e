/*
 * Turns a banner response into a list of Banner objects and hands it to the caller's callback.
 * Failures are passed unchanged to the same callback's onError.
 */
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.model.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class BannerCallback extends BaseAPI.BaseCallback {

    final NewsAPIImpl newsApi;
    final APICallback callback;

    BannerCallback(NewsAPIImpl newsApi, APICallback apiCallback, APICallback callback) {
        super(apiCallback);
        this.newsApi = newsApi;
        this.callback = callback;
    }

    @Override
    public void onResponse(API api, int action, Map<String, Object> map) {
        // The "res" entry is read as a list of maps, one per banner. A missing or empty list still
        // gives a successful call with an empty ArrayList, never null.
        List<Map<String, Object>> resultList = (List<Map<String, Object>>) map.get("res");
        ArrayList<Banner> bannerList = new ArrayList<Banner>();
        if (resultList != null && !resultList.isEmpty()) {
            for (Map<String, Object> oneBanner : resultList) {
                Banner newBanner = new Banner();
                // Each field is read with a direct String cast, unlike the forceCast used by the
                // forum callbacks, so the values must already be strings.
                newBanner.picture = (String) oneBanner.get("picture");
                newBanner.title = (String) oneBanner.get("title");
                newBanner.btype = (String) oneBanner.get("btype");
                newBanner.link = (String) oneBanner.get("link");
                newBanner.tid = (String) oneBanner.get("tid");
                newBanner.fid = (String) oneBanner.get("fid");
                newBanner.aid = (String) oneBanner.get("aid");
                bannerList.add(newBanner);
            }
        }
        if (callback != null) {
            callback.onSuccess(api, action, bannerList);
        }
    }

    @Override
    public void onFailure(API api, int action, int status, Throwable throwable) {
        if (callback != null) {
            callback.onError(api, action, status, throwable);
        }
    }

}
