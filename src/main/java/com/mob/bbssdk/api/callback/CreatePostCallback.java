/*
 * Builds the ForumPost returned to the caller after a reply is created. It combines values the
 * request already knew (tid, fid, device model) with the server's "res" map and the locally cached
 * user. The quoted post is rebuilt from "prePost" into its own ForumPost. If "res" is absent, an
 * empty ForumPost is still delivered through onSuccess. Failures are left to the inherited
 * BaseCallback handling.
 */
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.impl.BBSSDKCache;
import com.mob.bbssdk.model.ForumPost;
import com.mob.bbssdk.model.User;
import com.mob.tools.utils.ResHelper;

import java.util.Map;

class CreatePostCallback extends BaseAPI.BaseCallback {

    final ForumAPIImpl forumApi;
    final long tid;
    final long fid;
    final String model;
    final APICallback callback;

    CreatePostCallback(ForumAPIImpl forumApi, APICallback apiCallback, long tid, long fid,
                       String model, APICallback callback) {
        super(apiCallback);
        this.forumApi = forumApi;
        this.tid = tid;
        this.fid = fid;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResponse(API api, int action, Map<String, Object> map) {
        Map<String, Object> resultMap = (Map<String, Object>) map.get("res");
        ForumPost newPost = new ForumPost();
        if (resultMap != null) {
            // tid and fid come from the request rather than the response, so the returned post is
            // tagged with the thread and forum it was sent to.
            newPost.tid = tid;
            newPost.fid = fid;
            Map<String, Object> prePostMap = (Map<String, Object>) resultMap.get("prePost");
            ForumPost prePost = new ForumPost();
            if (prePostMap != null) {
                prePost.message = (String) prePostMap.get("message");
                prePost.createdOn = ResHelper.forceCast(prePostMap.get("createOn"), 0);
                prePost.author = (String) ResHelper.forceCast(prePostMap.get("author"));
                prePost.strPOITitle = (String) ResHelper.forceCast(prePostMap.get("POITitle"));
                prePost.address = (String) ResHelper.forceCast(prePostMap.get("address"));
                prePost.lat = ResHelper.forceCast(prePostMap.get("lat"), 0D);
                prePost.lon = ResHelper.forceCast(prePostMap.get("lon"), 0D);
            } else {
                prePost.message = "";
                prePost.createdOn = System.currentTimeMillis();
                prePost.author = "";
            }
            newPost.prePost = prePost;
            newPost.message = (String) ResHelper.forceCast(resultMap.get("message"));
            newPost.deviceName = model;
            User user = null;
            // If reading the cached user throws, the post is delivered at once without author,
            // avatar or authorId. The pid, createdOn, position and location fields below are also
            // left unset in that case.
            try {
                user = BBSSDKCache.getCacheInstance().getBufferedUser();
            } catch (Exception e) {
                if (callback != null) {
                    callback.onSuccess(api, action, newPost);
                }
                return;
            }
            if (user != null) {
                newPost.avatar = user.avatar;
                newPost.author = user.userName;
                newPost.authorId = user.uid;
            }
            // Numeric server values go through forceCast with 0, 0L or 0.0 as the fallback.
            newPost.pid = ResHelper.forceCast(resultMap.get("pid"), 0L);
            newPost.createdOn = ResHelper.forceCast(resultMap.get("createdOn"), 0L);
            newPost.position = ResHelper.forceCast(resultMap.get("position"), 0);
            newPost.strPOITitle = (String) ResHelper.forceCast(resultMap.get("POITitle"));
            newPost.address = (String) ResHelper.forceCast(resultMap.get("address"));
            newPost.lat = ResHelper.forceCast(resultMap.get("lat"), 0D);
            newPost.lon = ResHelper.forceCast(resultMap.get("lon"), 0D);
        }

        if (callback != null) {
            callback.onSuccess(api, action, newPost);
        }
    }

}
