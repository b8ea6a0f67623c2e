/*
 * Signals a completed request by sending Boolean true to the callback field, without reading
 * anything from the response map.
 */
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;

import java.util.Map;

class SuccessOnlyBoolCallback extends BaseAPI.BaseCallback {
    final UserAPIImpl owner;
    final APICallback callback;

    SuccessOnlyBoolCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(origin);
        this.owner = owner;
        this.callback = callback;

    }

    @Override
    public void onResponse(API api, int method, Map<String, Object> res) {
        // A null callback is permitted, and then nothing is reported.
        if (callback != null) {
            callback.onSuccess(api, method, true);
        }
    }
}
