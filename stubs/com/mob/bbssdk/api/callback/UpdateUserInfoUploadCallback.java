// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): UpdateUserInfoUploadCallback, after the avatar of an updateUserInfo
// call is uploaded, sends the profile with the avatar's addresses (largest first as "avatarBig",
// "avatarMiddle", "avatarSmall") and answers the caller as UpdateUserInfoCallback does.
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import java.util.HashMap;
import java.util.List;

class UpdateUserInfoUploadCallback implements APICallback<List<String>> {
    private static final String[] AVATAR_KEYS = {"avatarBig", "avatarMiddle", "avatarSmall"};

    final UserAPIImpl owner;
    final HashMap<String, Object> params;
    final boolean useCache;
    final String url;
    final APICallback callback;

    UpdateUserInfoUploadCallback(UserAPIImpl owner, HashMap<String, Object> params, boolean useCache, String url,
                                 APICallback callback) {
        this.owner = owner;
        this.params = params;
        this.useCache = useCache;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onSuccess(API api, int action, List<String> avatars) {
        for (int i = 0; i < avatars.size() && i < AVATAR_KEYS.length; i++) {
            owner.putParam(params, AVATAR_KEYS[i], avatars.get(i));
        }
        owner.requestHelper.post(owner, action, useCache, "updateUserInfo" + useCache, url, owner.getHeaders(),
                params, new UpdateUserInfoCallback(owner, callback, callback));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(API api, int action, int errorCode, Throwable details) {
        if (callback != null) {
            callback.onError(api, action, errorCode, details);
        }
    }
}
