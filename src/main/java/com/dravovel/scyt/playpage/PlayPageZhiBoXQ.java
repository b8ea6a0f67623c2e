/*
 * Looks up the live station for a play address and device. Each call sends one request. A reply
 * with rt "1" is turned into a ZhiBo built from the first element of "con" when it is an array, or
 * from "con" itself when it is an object. The listener, read when the reply arrives, gets the
 * ZhiBo only when such an item exists.
 */
package com.dravovel.scyt.playpage;

import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.mode.ZhiBo;
import com.dravovel.scyt.util.StringUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按播放地址查询正在播的直播台信息，查到（rt 为 "1"）时在主线程回调 setZhiboInfo，查不到不回调
 */
public class PlayPageZhiBoXQ {

	public interface PlayZhiBoListener {
		void setZhiboInfo(ZhiBo zhibo);
	}

	/**
	 * May be null; a parsed ZhiBo is then discarded.
	 */
	private PlayZhiBoListener zhiBoListener;

	public void setZhiBoListener(PlayZhiBoListener zhiBoListener) {
		this.zhiBoListener = zhiBoListener;
	}

	public void sendZhiBo(String playUrl, String devId) {
		String url = HttpClentLinkNet.getInstants().getOnWifiZhiPath();
		AjaxParams params = new AjaxParams();
		params.put("playUrl", playUrl);
		params.put("devId", devId);
		// Only onSuccess is overridden; this class makes no listener call when the request fails.
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				String js = t == null ? "" : t.toString();
				MyLog.i("server_port", "直播详情>>>" + js);
				// An empty or null reply is ignored.
				if (StringUtils.isEmpty(js)) {
					return;
				}
				try {
					JSONObject cp = new JSONObject(js);
					if (!"1".equals(cp.optString("rt")) || !cp.has("con")) {
						return;
					}
					Object con = cp.get("con");
					JSONObject item = null;
					// For example, con [{"id":"a"},{"id":"b"}] uses "a"; an empty array leaves
					// item null and returns without a callback.
					if (con instanceof JSONArray && ((JSONArray) con).length() > 0) {
						item = ((JSONArray) con).getJSONObject(0);
					} else if (con instanceof JSONObject) {
						item = (JSONObject) con;
					}
					if (item == null) {
						return;
					}
					ZhiBo zhibo = new ZhiBo();
					// optString gives "" for missing keys, so every ZhiBo field is non-null.
					zhibo.setId(item.optString("id"));
					zhibo.setName(item.optString("name"));
					zhibo.setLogoUrl(item.optString("logoUrl"));
					zhibo.setPlayUrl(item.optString("playUrl"));
					zhibo.setFm(item.optString("fm"));
					zhibo.setProviderCode(item.optString("providerCode"));
					zhibo.setProviderName(item.optString("providerName"));
					zhibo.setDescriptions(item.optString("descriptions"));
					if (zhiBoListener != null) {
						zhiBoListener.setZhiboInfo(zhibo);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
