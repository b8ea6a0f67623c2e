/*
 * Converts an article's comment-list response with ResponseParser.parseCommentList and delivers it
 * through onSuccess, while errors are passed straight to onError. With a null callback both
 * outcomes are ignored.
 */
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.model.NewsArticleComment;

import java.util.ArrayList;
import java.util.Map;

class NewsCommentListCallback extends BaseAPI.BaseCallback {

    final NewsAPIImpl newsApi;
    final APICallback callback;

    NewsCommentListCallback(NewsAPIImpl newsApi, APICallback apiCallback, APICallback callback) {
        super(apiCallback);
        this.newsApi = newsApi;
        this.callback = callback;
    }

    @Override
    public void onResponse(API api, int action, Map<String, Object> map) {
        // The parser receives the full response map, not just its "res" entry, unlike
        // ThreadDetailCallback, which extracts "res" first.
        ArrayList<NewsArticleComment> commentList = ResponseParser.parseCommentList(map);
        if (callback != null) {
            callback.onSuccess(api, action, commentList);
        }
    }

    @Override
    public void onFailure(API api, int action, int status, Throwable throwable) {
        if (callback != null) {
            callback.onError(api, action, status, throwable);
        }
    }

}
