/*
 * Implements the forum API by turning each call into a parameter map, choosing between the plugin
 * server and the base REST URL, and handing both to RequestHelper together with a callback object
 * that converts the response. Every method follows the same steps: build the params, pick the URL
 * from APIPlugin.isEnablePluginMode(), then call RequestHelper with an action number and a key
 * string made by concatenating the method name and its arguments. The listing methods cap the page
 * size and normalise the sort options first, and the create methods also send the device model.
 */
package com.mob.bbssdk.api.callback;

import android.os.Build;

import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.api.APIPlugin;
import com.mob.bbssdk.api.ForumAPI;
import com.mob.bbssdk.model.ForumForum;
import com.mob.bbssdk.model.ForumPost;
import com.mob.bbssdk.model.ForumThread;
import com.mob.bbssdk.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ForumAPIImpl extends BaseAPI implements ForumAPI {

    @Override
    public void getForumList(long fup, boolean useCache, APICallback<ArrayList<ForumForum>> callback) {
        // Uses createSignedParams, as do createThread and createPost; the read methods below use
        // createParams.
        HashMap<String, Object> params = createSignedParams();
        putParam(params, "fup", fup);

        String url = APIPlugin.isEnablePluginMode() ?
                APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=menu&action=list" : getBaseUrl() + "/v2/forum/forums";
        // The key here holds only the method name and fup, so unlike the other getters it does not
        // vary with useCache.
        RequestHelper.execute(this, 1, useCache, "getForumList" + fup, url,
                getHeaders(), params, new ForumListCallback(this, callback, callback));
    }

    @Override
    public void getThreadListByForumId(long forumId, String selectType, String orderType, int start, int num,
                                       boolean useCache, APICallback<ArrayList<ForumThread>> callback) {
        // Any selectType other than displayOrder, digest or heats, including null or empty,
        // becomes latest; for example, "hot" is sent as latest.
        if(StringUtils.isEmpty(selectType) || !(selectType.equals("displayOrder") || selectType.equals("digest")
                || selectType.equals("heats"))) {
            selectType = "latest";
        }
        // orderType is sent as lastPost only when that exact value is given; any other value
        // becomes createdOn.
        if(StringUtils.isEmpty(orderType) || !orderType.equals("lastPost")) {
            orderType = "createdOn";
        }
        // Page size is capped at 20; zero or negative values pass through unchanged.
        if(num>20){
            num=20;
        }
        HashMap<String, Object> params = createParams();
        putParam(params, "fid", forumId);
        putParam(params, "selectType", selectType);
        putParam(params, "orderType", orderType);
        putParam(params, "pageIndex", start);
        putParam(params, "pageSize", num);

        String url = APIPlugin.isEnablePluginMode() ?
                APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=forum&action=list" : getBaseUrl() + "/v2/forum/threads";
        // The key joins every argument with no separator. For example, forumId 12, heats,
        // lastPost, num 20, start 0 and useCache true give
        // getThreadListByForumId12heatslastPost200true.
        RequestHelper.execute(this, 2, useCache, "getThreadListByForumId" + forumId + selectType + orderType + num + start + useCache, url,
                getHeaders(), params, new ThreadListCallback(this, callback, callback));
    }

    @Override
    public void getThreadDetailsByThreadId(long forumId, long threadId, boolean useCache, APICallback<ForumThread> callback) {
        HashMap<String, Object> params = createParams();
        putParam(params, "fid", forumId);
        putParam(params, "tid", threadId);

        String url = APIPlugin.isEnablePluginMode() ?
                APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=forum&action=detail" : getBaseUrl() + "/v2/forum/thread/detail";
        RequestHelper.execute(this, 3, useCache, "getThreadDetailsByThreadId" + forumId + threadId + useCache, url,
                getHeaders(), params, new ThreadDetailCallback(this,callback, callback));
    }

    @Override
    public void getPostListByThreadId(long forumId, long threadId, long authorId, int start, int num, boolean useCache, APICallback<ArrayList<ForumPost>> callback) {
        // Same 20-item cap as the thread list; authorId is sent as given.
        if(num>20){num=20;}
        HashMap<String, Object> params = createParams();
        putParam(params, "fid", forumId);
        putParam(params, "tid", threadId);
        putParam(params, "authorId", authorId);
        putParam(params, "pageIndex", start);
        putParam(params, "pageSize", num);

        String url = APIPlugin.isEnablePluginMode() ?
                APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=comment&action=list" : getBaseUrl() + "/v2/forum/posts";
        RequestHelper.execute(this, 4, useCache, "getPostListByThreadId" + forumId + threadId + authorId + num + start,
                url, getHeaders(), params, new PostListCallback(this, callback, callback));
    }

    @Override
    public void createThread(long fid, String subject, String message, int anonymous, int hiddenOther,
                             String POITitle, String address, Double lat, Double lon, boolean showAlert,
                             APICallback<ForumThread> callback) {
        // Build.MODEL is read once and used both as the deviceName parameter and inside
        // CreateThreadCallback, so the returned thread shows the same model that was sent.
        String model = Build.MODEL;

        HashMap<String, Object> params = createSignedParams();
        putParam(params, "fid", fid);
        putParam(params, "subject", subject);
        putParam(params, "message", message);
        putParam(params, "isanonymous", anonymous);
        putParam(params, "hiddenreplies", hiddenOther);
        putParam(params, "POITitle", POITitle);
        putParam(params, "address", address);
        // Coordinates are added only as a pair; if either is null, neither is put.
        if (lat != null && lon != null) {
            putParam(params, "lat", lat);
            putParam(params, "lon", lon);
        }
        putParam(params, "deviceName", model);

        String url = APIPlugin.isEnablePluginMode() ?
                APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=forum&action=item" : getBaseUrl() + "/v2/forum/thread/add";
        // showAlert fills the slot that the read methods use for useCache. The callback receives
        // fid, subject, model and message so it can fill in the returned thread.
        RequestHelper.execute(this, 5, showAlert, "createThread" + fid, (url), getHeaders(), params,
                new CreateThreadCallback(this, callback, fid, subject, model, message, callback));
    }

    @Override
    public void createPost(long fid, long tid, ForumPost replyPost, String message,
                           String POITitle, String address, Double lat, Double lon, boolean showAlert,
                           APICallback<ForumPost> callback) {
        String model = Build.MODEL;

        HashMap<String, Object> params = createSignedParams();
        putParam(params, "fid", fid);
        putParam(params, "tid", tid);
        // A null replyPost hands null to putParam for reppid.
        putParam(params, "reppid", replyPost == null ? null : replyPost.pid);
        putParam(params, "message", message);
        putParam(params, "deviceName", model);
        putParam(params, "POITitle", POITitle);
        putParam(params, "address", address);
        if (lat != null && lon != null) {
            putParam(params, "lat", lat);
            putParam(params, "lon", lon);
        }
        String url = APIPlugin.isEnablePluginMode() ?
                APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=Comment&action=item" : getBaseUrl() + "/v2/forum/post/add";
        // The callback takes tid before fid, matching CreatePostCallback's constructor order.
        RequestHelper.execute(this, 6, showAlert, "createPost" + fid + tid, url, getHeaders(),
                params, new CreatePostCallback(this, callback, tid, fid, model, callback));
    }

    @Override
    public void uploadImage(String path, boolean showAlert, APICallback<String> callback) {
        // Uploads go through RequestHelper.upload instead of execute, with the path appended to
        // the key and also passed on to upload.
        RequestHelper.upload(this, 7, showAlert, "uploadImage" + path, path, null,
                new UploadImageCallback(this, callback, callback));
    }

}
