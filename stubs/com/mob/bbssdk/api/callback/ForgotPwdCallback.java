// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): ForgotPwdCallback, the answer to forgotPwd (a reset mail was sent).
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.APICallback;

class ForgotPwdCallback extends TrueCallback {
    ForgotPwdCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(owner, origin, callback);
    }
}
