// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): FollowUserCallback, the answer to followUser.
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.APICallback;

class FollowUserCallback extends TrueCallback {
    FollowUserCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(owner, origin, callback);
    }
}
