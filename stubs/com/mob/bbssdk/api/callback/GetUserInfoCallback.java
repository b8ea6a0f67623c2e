// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): GetUserInfoCallback, the answer to getUserInfo by name: "res" is the member
// (not made the signed-in user).
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.model.User;
import java.util.Map;

class GetUserInfoCallback extends BaseAPI.BaseCallback {
    final UserAPIImpl owner;
    final APICallback callback;

    GetUserInfoCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(origin);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(API api, int action, Map<String, Object> resp) {
        User user = ModelParser.parseUser((Map) resp.get("res"));
        if (callback != null) {
            callback.onSuccess(api, action, user);
        }
    }
}
