// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): BannerListCallback, the answer to getBannerList: the forum's
// banners.
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import java.util.Map;

class BannerListCallback extends BaseAPI.BaseCallback {
    final UserAPIImpl owner;
    final APICallback callback;

    BannerListCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(origin);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(API api, int action, Map<String, Object> resp) {
        if (callback != null) {
            callback.onSuccess(api, action, ResponseParser.parseBanners(resp));
        }
    }
}
