// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): LoginCallback, the answer to login: "res" is the member,
// who becomes the signed-in user, and its "token" the session token.
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.model.User;
import com.mob.tools.utils.ResHelper;
import java.util.Map;

class LoginCallback extends BaseAPI.BaseCallback {
    final UserAPIImpl owner;
    final APICallback callback;

    LoginCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(origin);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(API api, int action, Map<String, Object> resp) {
        Map<String, Object> res = (Map<String, Object>) resp.get("res");
        if (res == null) {
            onFailure(api, action, -1, new Throwable("no member in the answer"));
            return;
        }
        User user = owner.parseUser(res);
        owner.saveToken((String) ResHelper.forceCast(res.get("token")));
        if (callback != null) {
            callback.onSuccess(api, action, user);
        }
    }
}
