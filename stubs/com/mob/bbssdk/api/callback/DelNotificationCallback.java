// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): DelNotificationCallback, the answer to delNotification.
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.APICallback;

class DelNotificationCallback extends TrueCallback {
    DelNotificationCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(owner, origin, callback);
    }
}
