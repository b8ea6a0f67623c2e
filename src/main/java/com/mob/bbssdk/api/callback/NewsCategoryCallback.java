/*
 * Parses the category response with ResponseParser.parseCategories, which receives the full map
 * rather than its "res" entry, and delivers the list through onSuccess. Failures go unchanged to
 * onError.
 */
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.model.NewsCategory;

import java.util.ArrayList;
import java.util.Map;

class NewsCategoryCallback extends BaseAPI.BaseCallback {

    final NewsAPIImpl newsApi;
    final APICallback callback;

    NewsCategoryCallback(NewsAPIImpl newsApi, APICallback apiCallback, APICallback callback) {
        super(apiCallback);
        this.newsApi = newsApi;
        this.callback = callback;
    }

    @Override
    public void onResponse(API api, int action, Map<String, Object> map) {
        ArrayList<NewsCategory> categories = ResponseParser.parseCategories(map);
        if (callback != null) {
            callback.onSuccess(api, action, categories);
        }
    }

    /**
     * Overriding onFailure routes errors to this callback directly, with the status and throwable
     * as received.
     */
    @Override
    public void onFailure(API api, int action, int status, Throwable throwable) {
        if (callback != null) {
            callback.onError(api, action, status, throwable);
        }
    }

}
