/*
 * Reports user events to the server as fire-and-forget POSTs. Each sending method starts from
 * baseParams (userId, appName, appType), adds its own fields and calls upload with an endpoint
 * from HttpClentLinkNet; upload only logs the reply or the failure. MobileAppTracker sends nothing
 * and only logs when its flag is on.
 */
package com.dravovel.scyt.user_action;

import android.content.Context;

import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.http.HttpClentLinkNet;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 上传用户行为（启动、在线、退出、播放/点击、广告点击）
 */
public class UploadUserAction {

	/**
	 * A signed-in user with a loaded profile is identified by phone. Everyone else, including a
	 * signed-in flag with no profile, is identified by Constants.LocalUserId.
	 */
	private static String getUserId() {
		if (Constants.isLogin && Constants.userMode != null) {
			return Constants.userMode.getPhone();
		}
		return Constants.LocalUserId;
	}

	/**
	 * Nothing is retried and no result reaches the caller; failures are only logged.
	 */
	private static void upload(final String url, AjaxParams params) {
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				MyLog.i("server_port", "用户行为 " + url + " 返回>>>" + t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				MyLog.i("server_port", "用户行为 " + url + " 失败>>>" + strMsg);
			}
		});
	}

	/**
	 * Built fresh on each call, so the user id reflects the sign-in state at the moment of
	 * sending.
	 */
	private static AjaxParams baseParams() {
		AjaxParams params = new AjaxParams();
		params.put("userId", getUserId());
		params.put("appName", Constants.APP_name);
		params.put("appType", Constants.APP_type);
		return params;
	}

	/** 启动 */
	public static void IphoneStart() {
		upload(HttpClentLinkNet.getInstants().getIPHONE_START(), baseParams());
	}

	/** 在线 */
	public static void IphoneOnline() {
		upload(HttpClentLinkNet.getInstants().getIPHONE_ONLINE(), baseParams());
	}

	/** 退出 */
	public static void IphoneClose() {
		upload(HttpClentLinkNet.getInstants().getIPHONE_CLOSE(), baseParams());
	}

	/**
	 * 播放、点击等行为
	 * @param pid 上级 id
	 * @param cid 内容 id
	 * @param providerCode 提供方
	 * @param type 行为类型
	 * @param channelType 来源页面
	 */
	public static void UploadAction(String pid, String cid, String providerCode, String type, String channelType) {
		// Delegates with an empty contentType, so both overloads send the same parameter set.
		UploadAction(pid, cid, providerCode, type, channelType, "");
	}

	/**
	 * @param contentType 内容类型
	 */
	public static void UploadAction(String pid, String cid, String providerCode, String type, String channelType,
			String contentType) {
		AjaxParams params = baseParams();
		params.put("pid", pid);
		params.put("cid", cid);
		params.put("providerCode", providerCode);
		params.put("type", type);
		params.put("channelType", channelType);
		params.put("contentType", contentType);
		upload(HttpClentLinkNet.getInstants().getPhoneUserActionUrl(), params);
	}

	/** 广告位点击 */
	public static void SendAdvertiseAdd(String slotId, String content) {
		AjaxParams params = baseParams();
		params.put("slotId", slotId);
		params.put("content", content);
		upload(HttpClentLinkNet.getInstants().getADVERTISE_ADD(), params);
	}

	/**
	 * 第三方页面统计（Constants.is_open_MobileAppTracker 为 true 时才记录）
	 */
	public static void MobileAppTracker(String subject, String event, String content, Context context) {
		// With the flag off, nothing at all is logged.
		if (!Constants.is_open_MobileAppTracker) {
			return;
		}
		MyLog.i("server_port", "MobileAppTracker>>>" + subject + "<>" + event + "<>" + content);
	}
}
