/*
 * Hands the whole post-list response to ResponseParser.parsePostList and delivers the resulting
 * list through onSuccess. It does not override onFailure, so errors follow the inherited
 * BaseCallback handling.
 */
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.model.ForumPost;

import java.util.ArrayList;
import java.util.Map;

class PostListCallback extends BaseAPI.BaseCallback {

    final ForumAPIImpl forumApi;
    final APICallback callback;

    PostListCallback(ForumAPIImpl forumApi, APICallback apiCallback, APICallback callback) {
        super(apiCallback);
        this.forumApi = forumApi;
        this.callback = callback;
    }

    @Override
    public void onResponse(API api, int action, Map<String, Object> map) {
        ArrayList<ForumPost> postList = ResponseParser.parsePostList(map);
        // Nothing is delivered when callback is null.
        if (callback != null) {
            callback.onSuccess(api, action, postList);
        }
    }

}
