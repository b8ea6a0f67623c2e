// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): BaseCallback, the form of
// BaseAPI.BaseCallback that some callbacks extend; a failure reaches them as onError.
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;

abstract class BaseCallback extends BaseAPI.BaseCallback {

    BaseCallback(APICallback origin) {
        super(origin);
    }

    @Override
    public final void onFailure(API api, int action, int status, Throwable throwable) {
        onError(api, action, status, throwable);
    }

    @SuppressWarnings("unchecked")
    public void onError(API api, int action, int status, Throwable throwable) {
        if (origin != null) {
            origin.onError(api, action, status, throwable);
        }
    }
}
