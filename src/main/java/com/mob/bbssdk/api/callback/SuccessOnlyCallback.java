/*
 * Acknowledges a finished request by passing true to the callback field; the contents of the
 * response map play no part.
 */
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;

import java.util.Map;

class SuccessOnlyCallback extends BaseAPI.BaseCallback {
    final UserAPIImpl owner;
    final APICallback callback;

    SuccessOnlyCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(origin);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(API api, int method, Map<String, Object> res) {
        // When no callback was supplied, the response is simply ignored.
        if (callback != null) {
            callback.onSuccess(api, method, true);
        }
    }
}
