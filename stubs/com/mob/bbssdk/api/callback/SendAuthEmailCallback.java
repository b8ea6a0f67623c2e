// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): SendAuthEmailCallback, the answer to sendAuthEmail (the check mail
// was sent again).
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.APICallback;

class SendAuthEmailCallback extends TrueCallback {
    SendAuthEmailCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(owner, origin, callback);
    }
}
