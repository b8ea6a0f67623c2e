// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): UpdateUserInfoCallback, the answer to updateUserInfo: "res"
// holds the changed fields, written into the signed-in user (a new one when nobody is).
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.impl.BBSSDKCache;
import com.mob.bbssdk.model.User;
import java.util.Map;

class UpdateUserInfoCallback extends BaseAPI.BaseCallback {
    final UserAPIImpl owner;
    final APICallback callback;

    UpdateUserInfoCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(origin);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(API api, int action, Map<String, Object> resp) {
        User user = null;
        try {
            user = BBSSDKCache.getCacheInstance().getBufferedUser();
        } catch (Exception e) {
            // Treated as nobody signed in.
        }
        user = owner.updateUser(user == null ? new User() : user, (Map<String, Object>) resp.get("res"));
        if (callback != null) {
            callback.onSuccess(api, action, user);
        }
    }
}
