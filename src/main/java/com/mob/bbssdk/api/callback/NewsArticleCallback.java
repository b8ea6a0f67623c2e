/*
 * Turns a news article reply into a NewsArticle: the "res" map is parsed by Parser.parseArticle
 * and handed to the stored callback's onSuccess, while errors go unchanged to its onError; a null
 * callback drops both.
 */
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.model.NewsArticle;

import java.util.Map;

class NewsArticleCallback extends BaseCallback {
	final NewsAPIImpl newsApi;
	final APICallback callback;

	/**
	 * The first callback goes to BaseCallback's constructor, and the second becomes the field that
	 * onResponse and onError report to.
	 */
	NewsArticleCallback(NewsAPIImpl newsApi, APICallback callback, APICallback callback2) {
		super(callback);
		this.newsApi = newsApi;
		this.callback = callback2;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(API api, int action, Map<String, Object> resp) {
		Map<String, Object> res = (Map<String, Object>) resp.get("res");
		NewsArticle article = Parser.parseArticle(res);
		if (callback != null) {
			callback.onSuccess(api, action, article);
		}
	}

	@Override
	public void onError(API api, int action, int status, Throwable t) {
		if (callback != null) {
			callback.onError(api, action, status, t);
		}
	}
}
