// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): SetNotificationReadedCallback, the answer to setNotificationReaded.
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.APICallback;

class SetNotificationReadedCallback extends TrueCallback {
    SetNotificationReadedCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(owner, origin, callback);
    }
}
