/*
 * Reports the result of an image upload: the "res" value is taken as the uploaded path and
 * delivered through onSuccess, and an empty or missing path becomes an error.
 */
package com.mob.bbssdk.api.callback;

import android.text.TextUtils;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.tools.utils.ResHelper;

import java.util.Map;

class UploadImageCallback extends BaseAPI.BaseCallback {

    final ForumAPIImpl forumApi;
    final APICallback callback;

    UploadImageCallback(ForumAPIImpl forumApi, APICallback apiCallback, APICallback callback) {
        super(apiCallback);
        this.forumApi = forumApi;
        this.callback = callback;
    }

    @Override
    public void onResponse(API api, int action, Map<String, Object> map) {
        if (callback != null) {
            String path = (String) ResHelper.forceCast(map.get("res"));
            // A missing or empty path is reported through onError with status 80001, even though
            // the response itself arrived through onResponse.
            if (TextUtils.isEmpty(path)) {
                callback.onError(api, action, 80001, new Throwable("failure to upload img"));
            } else {
                callback.onSuccess(api, action, path);
            }
        }
    }

}
