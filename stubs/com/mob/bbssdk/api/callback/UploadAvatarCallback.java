// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): UploadAvatarCallback, the answer to an avatar upload: "res" is
// the list of the avatar's addresses, one per width asked for (or one address as text).
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class UploadAvatarCallback extends BaseAPI.BaseCallback {
    final UserAPIImpl owner;
    final APICallback callback;
    final int[] width;

    UploadAvatarCallback(UserAPIImpl owner, APICallback origin, APICallback callback, int[] width) {
        super(origin);
        this.owner = owner;
        this.callback = callback;
        this.width = width;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(API api, int action, Map<String, Object> resp) {
        Object res = resp.get("res");
        List<String> urls = new ArrayList<String>();
        if (res instanceof List) {
            for (Object url : (List<Object>) res) {
                urls.add(String.valueOf(url));
            }
        } else if (res != null) {
            urls.add(String.valueOf(res));
        }
        if (urls.isEmpty()) {
            onFailure(api, action, 80001, new Throwable("failure to upload avatar"));
            return;
        }
        if (callback != null) {
            callback.onSuccess(api, action, urls);
        }
    }
}
