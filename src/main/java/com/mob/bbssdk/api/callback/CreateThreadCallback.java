/*
 * Builds the ForumThread returned after a new thread is posted. ResponseParser fills it from
 * "res", then fid, subject, message and device model are overwritten with the values the request
 * sent, and author details come from the cached user. Failures use the inherited BaseCallback
 * handling.
 */
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.impl.BBSSDKCache;
import com.mob.bbssdk.model.ForumThread;
import com.mob.bbssdk.model.User;

import java.util.Map;

class CreateThreadCallback extends BaseAPI.BaseCallback {

    final ForumAPIImpl forumApi;
    final long fid;
    final String subject;
    final String model;
    final String message;
    final APICallback callback;

    CreateThreadCallback(ForumAPIImpl forumApi, APICallback apiCallback, long fid, String subject,
                         String model, String message, APICallback callback) {
        super(apiCallback);
        this.forumApi = forumApi;
        this.fid = fid;
        this.subject = subject;
        this.model = model;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onResponse(API api, int action, Map<String, Object> map) {
        Map<String, Object> resultMap = (Map<String, Object>) map.get("res");
        ForumThread newThread = ResponseParser.parseThread(resultMap);
        // These assignments replace whatever parseThread set for the same fields.
        newThread.fid = fid;
        newThread.subject = subject;
        newThread.deviceName = model;
        newThread.message = message;
        // If the cached-user lookup throws, the thread is still reported as a success, only
        // without author, authorId and avatar. A null user likewise leaves those fields as
        // parseThread set them.
        User user = null;
        try {
            user = BBSSDKCache.getCacheInstance().getBufferedUser();
        } catch (Exception e) {
            if (callback != null) {
                callback.onSuccess(api, action, newThread);
            }
            return;
        }
        if (user != null) {
            newThread.author = user.userName;
            newThread.authorId = user.uid;
            newThread.avatar = user.avatar;
        }
        if (callback != null) {
            callback.onSuccess(api, action, newThread);
        }
    }

}
