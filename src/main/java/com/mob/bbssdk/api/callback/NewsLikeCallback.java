/*
 * Builds a NewsLikeReturn from a like reply by copying the five counters click1 to click5 out of
 * the "res" map, then passes it to the stored callback; errors are forwarded to that callback's
 * onError.
 */
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.model.NewsLikeReturn;
import com.mob.tools.utils.ResHelper;

import java.util.Map;

class NewsLikeCallback extends BaseCallback {
	final NewsAPIImpl newsApi;
	final APICallback callback;

	NewsLikeCallback(NewsAPIImpl newsApi, APICallback callback, APICallback callback2) {
		super(callback);
		this.newsApi = newsApi;
		this.callback = callback2;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(API api, int action, Map<String, Object> resp) {
		Map<String, Object> data = (Map<String, Object>) resp.get("res");
		NewsLikeReturn likeReturn = new NewsLikeReturn();
		// Without a "res" map the callback still gets a NewsLikeReturn, with its counters left at
		// their initial values; each counter that is read goes through ResHelper.forceCast with 0
		// as the fallback.
		if (data != null) {
			likeReturn.click1 = ResHelper.forceCast(data.get("click1"), 0);
			likeReturn.click2 = ResHelper.forceCast(data.get("click2"), 0);
			likeReturn.click3 = ResHelper.forceCast(data.get("click3"), 0);
			likeReturn.click4 = ResHelper.forceCast(data.get("click4"), 0);
			likeReturn.click5 = ResHelper.forceCast(data.get("click5"), 0);
		}
		if (callback != null) {
			callback.onSuccess(api, action, likeReturn);
		}
	}

	@Override
	public void onError(API api, int action, int status, Throwable t) {
		if (callback != null) {
			callback.onError(api, action, status, t);
		}
	}
}
