// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): TrueCallback, the base of the user calls whose answer is only
// success: the caller hears true.
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import java.util.Map;

abstract class TrueCallback extends BaseAPI.BaseCallback {
    final UserAPIImpl owner;
    final APICallback callback;

    TrueCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(origin);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(API api, int action, Map<String, Object> res) {
        if (callback != null) {
            callback.onSuccess(api, action, true);
        }
    }
}
