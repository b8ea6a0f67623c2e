/*
 * Extracts the "res" map from a thread-detail response, parses it into a ForumThread with
 * ResponseParser.parseThread, and delivers it through onSuccess. Failures use the inherited
 * BaseCallback handling.
 */
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.model.ForumThread;

import java.util.Map;

class ThreadDetailCallback extends BaseAPI.BaseCallback {

    final ForumAPIImpl forumApi;
    final APICallback callback;

    ThreadDetailCallback(ForumAPIImpl forumApi, APICallback apiCallback, APICallback callback) {
        super(apiCallback);
        this.forumApi = forumApi;
        this.callback = callback;
    }

    @Override
    public void onResponse(API api, int action, Map<String, Object> map) {
        // Only the "res" entry is parsed, the same shape CreateThreadCallback passes to
        // parseThread.
        Map<String, Object> resultMap = (Map<String, Object>) map.get("res");
        ForumThread thread = ResponseParser.parseThread(resultMap);
        if (callback != null) {
            callback.onSuccess(api, action, thread);
        }
    }

}
