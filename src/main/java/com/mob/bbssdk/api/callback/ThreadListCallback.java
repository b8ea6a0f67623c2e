/*
 * Parses a thread-list response with ResponseParser.parseThreadList, which receives the whole map,
 * and delivers the list through onSuccess. Failures are left to the inherited BaseCallback
 * handling.
 */
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.model.ForumThread;

import java.util.ArrayList;
import java.util.Map;

class ThreadListCallback extends BaseAPI.BaseCallback {

    final ForumAPIImpl forumApi;
    final APICallback callback;

    ThreadListCallback(ForumAPIImpl forumApi, APICallback apiCallback, APICallback callback) {
        super(apiCallback);
        this.forumApi = forumApi;
        this.callback = callback;
    }

    @Override
    public void onResponse(API api, int action, Map<String, Object> map) {
        ArrayList<ForumThread> threadList = ResponseParser.parseThreadList(map);
        // No result is delivered when callback is null.
        if (callback != null) {
            callback.onSuccess(api, action, threadList);
        }
    }

}
