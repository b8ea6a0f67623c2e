/*
 * Converts a user-statistics response into a UserOperations object (counts, sign URL and nested
 * user info), then passes it to the callback field. The origin callback goes to the base class.
 */
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.model.UserOperations;
import com.mob.tools.utils.ResHelper;

import java.util.Map;

class UserOperationsCallback extends BaseAPI.BaseCallback{
    final UserAPIImpl owner;
    final APICallback callback;

    UserOperationsCallback(UserAPIImpl owner, APICallback origin, APICallback callback) {
        super(origin);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(API api, int method, Map<String, Object> res) {
        // The payload under "res" must be present: if it is missing, the first user.get call
        // throws NullPointerException and the callback never fires.
        Map user = (Map) res.get("res");
        UserOperations userOp = new UserOperations();
        // Each count is read through forceCast with 0 as the default, and keys are looked up
        // exactly as written, including "firends".
        userOp.followers = ResHelper.forceCast(user.get("followers"), 0);
        userOp.firends = ResHelper.forceCast(user.get("firends"), 0);
        userOp.threads = ResHelper.forceCast(user.get("threads"), 0);
        userOp.favorites = ResHelper.forceCast(user.get("favorites"), 0);
        userOp.notices = ResHelper.forceCast(user.get("notices"), 0);
        userOp.signurl = ResHelper.forceCast(user.get("signurl"));
        // The nested userInfo map is parsed separately by ModelParser.parseUser.
        userOp.userInfo = ModelParser.parseUser((Map) user.get("userInfo"));
        if (callback != null) {
            callback.onSuccess(api, method, userOp);
        }
    }
}
