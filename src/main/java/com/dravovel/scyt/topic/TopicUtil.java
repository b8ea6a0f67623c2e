/*
 * Fetches the topic for a live channel and reports it through TopicListener. getTopic posts
 * channelId and lastId. With rt "1", Gson maps the first element of a con array, or a con object,
 * to TopicCollection and marks it ret "1". Every other outcome (empty reply, parse error or failed
 * request) reaches deliver as null, and deliver substitutes an empty topic with ret "0".
 */
package com.dravovel.scyt.topic;

import com.google.gson.Gson;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.util.StringUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取直播台的话题。结果总会回调一次（不为 null）：有话题时 ret 为 "1"，否则为 "0"。
 */
public class TopicUtil {

	public interface TopicListener {
		void setTopicDetails(TopicCollection topicCon);
	}

	private TopicListener topicListener;

	public void setTopicListener(TopicListener topicListener) {
		this.topicListener = topicListener;
	}

	public void getTopic(String channelId, String lastId) {
		String url = HttpClentLinkNet.getInstants().getTopicUrl();
		AjaxParams params = new AjaxParams();
		params.put("channelId", channelId);
		params.put("lastId", lastId);
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				TopicCollection topic = null;
				String js = t == null ? "" : t.toString();
				if (StringUtils.isNotEmpty(js)) {
					try {
						JSONObject cp = new JSONObject(js);
						if ("1".equals(cp.optString("rt")) && cp.has("con")) {
							Object con = cp.get("con");
							// An empty array gives no topic, and so does a con of any other type.
							if (con instanceof JSONArray && ((JSONArray) con).length() > 0) {
								topic = new Gson().fromJson(((JSONArray) con).getJSONObject(0).toString(), TopicCollection.class);
							} else if (con instanceof JSONObject) {
								topic = new Gson().fromJson(con.toString(), TopicCollection.class);
							}
							if (topic != null) {
								topic.setRet("1");
							}
						}
					} catch (Exception e) {
						// A malformed reply is treated the same as no topic.
						topic = null;
					}
				}
				deliver(topic);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				deliver(null);
			}
		});
	}

	/**
	 * The one exit point for both callbacks, so the listener always gets a non-null object; with
	 * no listener set, the result is discarded.
	 */
	private void deliver(TopicCollection topic) {
		if (topic == null) {
			topic = new TopicCollection();
			topic.setRet("0");
		}
		if (topicListener != null) {
			topicListener.setTopicDetails(topic);
		}
	}
}
