// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): FavoritePostListCallback, the answer to getFavoritePostList.
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import java.util.Map;

class FavoritePostListCallback extends BaseAPI.BaseCallback {
    final UserAPIImpl owner;
    final APICallback callback;

    FavoritePostListCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(origin);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(API api, int action, Map<String, Object> resp) {
        if (callback != null) {
            callback.onSuccess(api, action, ResponseParser.parseFavoriteThreads(resp));
        }
    }
}
