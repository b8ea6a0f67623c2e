// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): FollowersListCallback, the answer to getFollowersList.
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import java.util.Map;

class FollowersListCallback extends BaseAPI.BaseCallback {
    final UserAPIImpl owner;
    final APICallback callback;

    FollowersListCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(origin);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(API api, int action, Map<String, Object> resp) {
        if (callback != null) {
            callback.onSuccess(api, action, ResponseParser.parseFollowers(resp));
        }
    }
}
