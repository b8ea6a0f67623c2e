/*
 * Completes registration: parses the "res" map into a User through UserAPIImpl.parseUser, which
 * also makes it the cached current user, saves the "token" value from the same map, then reports
 * the user to the stored callback; onError is inherited from BaseCallback.
 */
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.model.User;
import com.mob.tools.utils.ResHelper;

import java.util.Map;

class RegisterCallback extends BaseCallback {
	final UserAPIImpl api;
	final APICallback callback;

	RegisterCallback(UserAPIImpl api, APICallback callback, APICallback callback2) {
		super(callback);
		this.api = api;
		this.callback = callback2;
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public void onResponse(API api, int action, Map<String, Object> resp) {
		Map<String, Object> res = (Map<String, Object>) resp.get("res");
		// this.api is the UserAPIImpl field, while the bare api is the API argument that is passed
		// back to the callback.
		User user = this.api.parseUser(res);
		String token = (String) ResHelper.forceCast(res.get("token"));
		this.api.saveToken(token);
		if (callback != null) {
			callback.onSuccess(api, action, user);
		}
	}
}
