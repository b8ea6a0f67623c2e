// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): UnfollowUserCallback, the answer to unfollowUser.
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.APICallback;

class UnfollowUserCallback extends TrueCallback {
    UnfollowUserCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(owner, origin, callback);
    }
}
