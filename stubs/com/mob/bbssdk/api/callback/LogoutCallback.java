// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): LogoutCallback, the answer to logout: the signed-in user and
// the session token are forgotten, then the caller hears true.
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.impl.BBSSDKCache;
import java.util.Map;

class LogoutCallback extends TrueCallback {
    LogoutCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(owner, origin, callback);
    }

    @Override
    public void onResponse(API api, int action, Map<String, Object> res) {
        BBSSDKCache.getCacheInstance().setBufferedUser(null);
        owner.saveToken(null);
        super.onResponse(api, action, res);
    }
}
