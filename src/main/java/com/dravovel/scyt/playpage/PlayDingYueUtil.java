/*
 * Application-wide singleton that toggles a device's channel subscription. deviceState chooses
 * cancel or add from isSub, posts the column details with the stored "devid" to the matching URL,
 * and reports the result through the caller's Handler as message 809 or 811.
 */
package com.dravovel.scyt.playpage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.util.SharePreferenceDataUtil;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * 设备的频道订阅：已订阅（isSub "1"）时取消，否则订阅。
 * 成功时给 handler 发 809，数据中 dyflag 为 "add"/"cancel"、subId 为订阅 id；失败时发 811。
 */
public class PlayDingYueUtil {

	private static PlayDingYueUtil instance;
	private final Context context;

	private PlayDingYueUtil(Context context) {
		// Keeps the application context so the static instance does not hold on to an activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * Only the first caller's context is used; later calls return the same instance.
	 */
	public static synchronized PlayDingYueUtil getInstance(Context context) {
		if (instance == null) {
			instance = new PlayDingYueUtil(context);
		}
		return instance;
	}

	public void deviceState(String isSub, final String subId, String columnId, String columnName, String playUrl,
			String providerCode, final Handler handler) {
		// Only the exact string "1" means subscribed; null or any other value leads to an add
		// request.
		final boolean cancel = "1".equals(isSub);
		String devId = SharePreferenceDataUtil.getSharedStringData(context, "devid");
		AjaxParams params = new AjaxParams();
		params.put("devId", devId);
		params.put("columnId", columnId);
		params.put("columnName", columnName);
		params.put("playUrl", playUrl);
		params.put("providerCode", providerCode);
		String url;
		if (cancel) {
			// The subscription id is sent only when cancelling.
			params.put("subscribeId", subId);
			url = HttpClentLinkNet.getInstants().getCancelPingDaoPath();
		} else {
			url = HttpClentLinkNet.getInstants().getAddPingDaoPath();
		}
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				try {
					JSONObject cp = new JSONObject(String.valueOf(t));
					if ("1".equals(cp.optString("rt"))) {
						Message msg = new Message();
						msg.what = 809;
						msg.getData().putString("dyflag", cancel ? "cancel" : "add");
						// On add, this uses the server's subscribeId, falling back to the passed
						// subId if the reply has none; on cancel it is empty.
						msg.getData().putString("subId", cancel ? "" : cp.optString("subscribeId", subId));
						handler.sendMessage(msg);
						return;
					}
				} catch (Exception e) {
					// 按失败处理
				}
				// Reached both when rt is not "1" and when the reply cannot be parsed, so the
				// handler cannot tell these cases apart.
				handler.sendEmptyMessage(811);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				handler.sendEmptyMessage(811);
			}
		});
	}
}
