/*
 * Reports success for a call whose response carries nothing to parse: the response map is ignored
 * and the callback gets Boolean true.
 */
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;

import java.util.Map;

class SuccessOnlyAltCallback extends BaseAPI.BaseCallback {
    final UserAPIImpl owner;
    final APICallback callback;

    SuccessOnlyAltCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(origin);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(API api, int method, Map<String, Object> res) {
        // With a null callback the response is silently discarded.
        if (callback != null) {
            callback.onSuccess(api, method, true);
        }
    }
}
