/*
 * Turns a favorite-operation response into a FavoriteReturn and hands it to the caller's callback.
 * The origin callback goes to the base class, while the parsed object reaches only the callback
 * field.
 */
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.model.FavoriteReturn;
import com.mob.bbssdk.utils.RspMapHelper;

import java.util.Map;

class FavoriteCallback extends BaseAPI.BaseCallback {
    final UserAPIImpl owner;
    final APICallback callback;

    FavoriteCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(origin);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(API api, int method, Map<String, Object> res) {
        // The payload sits under the "res" key of the response map. A non-Map value there throws
        // ClassCastException before any field is read.
        Map favRes = (Map) res.get("res");
        FavoriteReturn fr = new FavoriteReturn();
        RspMapHelper rHelper = new RspMapHelper(favRes);
        fr.idtype = rHelper.getString("idtype");
        fr.icon = rHelper.getString("icon");
        fr.description = rHelper.getString("description");
        fr.title = rHelper.getString("title");
        fr.type = rHelper.getString("type");
        fr.url = rHelper.getString("url");
        fr.spaceuid = rHelper.getInteger("spaceuid");
        fr.dateline = rHelper.getInteger("dateline");
        fr.id = rHelper.getInteger("id");
        fr.favid = rHelper.getInteger("favid");
        fr.theid = rHelper.getInteger("theid");

        // A null callback is allowed: parsing still runs, but the built result is dropped.
        if (callback != null) {
            callback.onSuccess(api, method, fr);
        }
    }
}
