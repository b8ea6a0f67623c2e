/*
 * Reports user behaviour events to the backend as POST form uploads. Each public User_* method
 * builds a base parameter set through getAjaxParams, adds its own event fields, gets its endpoint
 * from the HttpClentLinkNet singleton and passes both to UploadHttp. UploadHttp sends the request
 * and only logs a non-empty reply. User_App works differently: it first issues a GET to
 * HttpClentLinkNet.ip + "json". Only when that reply is a JSON object with an "ip" key does it
 * store the address in Constants.IP and send the start-up record with device details.
 */
package com.dravovel.scyt.user_action;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.StringUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class UserBehaviourHttp {
	/**
	 * These public mutable statics are shared across the app, and none of the methods in this
	 * class reads or writes them; each starts as an empty string.
	 */
	public static String startTime = "";// 开始时间
	public static String id = "";// businessId

	public static String name = "";// businessName

	public static String type = "";// 类型

	public static String modulesId = "";// 模块ID

	public static String modulesName = "";// 模块name

	/**
	 * 初始化参数
	 * 
	 * @param type_name
	 * @param type
	 * @return
	 */
	private static AjaxParams getAjaxParams(String type_name, String type) {
		// The caller supplies the first key: User_Duration passes "businessType" and the other
		// reports pass "type", so the same kind of value lands under different field names.
		AjaxParams params = new AjaxParams();
		params.put(type_name, type);
		params.put("systemName", Constants.APP_name);
		params.put("systemCode", HttpClentLinkNet.getInstants()._curColumnId);
		params.put("appName", Constants.APP_name);
		params.put("appType", "2");
		// userId is the logged-in user's phone only when the login flag is set and a user model
		// exists. Otherwise it falls back to the MAC held in Constants, so every upload carries a
		// userId.
		if (Constants.isLogin&&Constants.userMode!=null) {
			//登陆成功之后
			params.put("userId", Constants.userMode.getPhone());
		}else {
			params.put("userId", Constants.MAC);
		}
		return params;
	}

	/**
	 * 上传行为分析
	 * 
	 * @param url
	 * @param params
	 */
	private static void UploadHttp(final String url, AjaxParams params) {
		// The upload is fire-and-forget: no result reaches the caller, failures go only to the
		// base callback, and success just logs a non-empty body.
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params,
				new AjaxCallBack() {
					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);
					}

					@Override
					public void onSuccess(Object t) {
						if (t != null) {
							if (StringUtils.isNotEmpty(t.toString()))
								MyLog.i("server_port", "用户统计"
										+ url + "返回>>>>" + t.toString());
							
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}
				});

	}

	/**
	 * 上传APP启动记录
	 * 
	 * @param type
	 */
	public static void User_App(final String type, final Context context) {
		// The start-up record depends on a GET to this address, whose reply supplies the public IP
		// that is sent with the record.
		String url=HttpClentLinkNet.ip+"json";
		TelephonyManager mTm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The imei is read here on the calling thread and captured as final so the asynchronous
		// callback can use it.
		final String imei = mTm.getDeviceId();
		HttpClentLinkNet.getInstants();
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(url, new AjaxCallBack() {
					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);
					}
					@Override
					public void onSuccess(Object t) {

						String jsStr=t.toString();
						MyLog.i("server_port", "本地IP>>>"+jsStr);
						if (jsStr!=null) {
							JSONObject cp;
							try {
								cp = new JSONObject(jsStr);
								// Without an "ip" key nothing is uploaded, and the empty catch
								// swallows any JSON parse error, so a malformed reply silently
								// drops the start-up record.
								if (cp.has("ip")) {
									String ip = cp.getString("ip");
									// The address is stored globally before the upload, so
									// Constants.IP is set even if the upload itself fails.
									Constants.IP=ip;
									AjaxParams params = getAjaxParams("type",
											type);
									params.put("imei", imei);
									// os and deviceName are always sent as empty strings.
									params.put("os", "");
									params.put("sysVersion", Build.VERSION.RELEASE);
									params.put("deviceName", "");
									params.put("manufacturer", Build.MANUFACTURER);
									// Resolution is sent as width "x" height; for example, 1080
									// and 1920 give "1080x1920".
									params.put(
											"distinguishability",
											Constants.screenWidth + "x"
													+ Constants.screenHeight);
									params.put("phoneModel", Build.MODEL);
									params.put("mac", Constants.MAC);
									params.put("ip", ip);
									String url = HttpClentLinkNet.getInstants()
											.getBEHAVIOUR_APP();
									UploadHttp(url, params);
								}
							} catch (Exception e) {
							}
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// A failed lookup closes any open wait dialog so the UI is not left
						// blocked, and no upload is attempted.
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						super.onFailure(t, errorNo, strMsg);
					}
				});
	}

	/**
	 * 专属热爱 行为统计
	 * 
	 * @param type
	 * @param freqId
	 * @param freqName
	 */
	public static void User_Freq(String type, String freqId, String freqName) {
		AjaxParams params = getAjaxParams("type", type);
		params.put("freqId", freqId);
		params.put("freqName", freqName);
		String url = HttpClentLinkNet.getInstants().getBEHAVIOUR_FREQ();
		UploadHttp(url, params);
	}

	/**
	 * 专属专辑 行为统计
	 * 
	 * @param type
	 * @param albumId
	 * @param albumName
	 */
	public static void User_Album(String type, String albumId, String albumName) {
		AjaxParams params = getAjaxParams("type", type);
		params.put("albumId", albumId);
		params.put("albumName", albumName);
		MyLog.i("server_port", "统计专辑数据>>>"
				+ params.toString() + "<albumId>" + albumId + "<albumName>"
				+ albumName);
		String url = HttpClentLinkNet.getInstants().getBEHAVIOUR_ALBUM();
		UploadHttp(url, params);
	}

	/**
	 * 专属要闻 行为统计
	 * 
	 * @param type
	 * @param newsId
	 * @param newsName
	 */
	public static void User_News(String type, String newsId, String newsName) {
		AjaxParams params = getAjaxParams("type", type);
		params.put("newsId", newsId);
		params.put("newsName", newsName);
		String url = HttpClentLinkNet.getInstants().getBEHAVIOUR_news();
		UploadHttp(url, params);
	}

	/**
	 * 点击模块 行为统计
	 * 
	 * @param type
	 * @param modulesId
	 * @param modulesName
	 */
	public static void User_Modules(String type, String modulesId,
			String modulesName) {
		AjaxParams params = getAjaxParams("type", type);
		params.put("modulesId", modulesId);
		params.put("modulesName", modulesName);
		String url = HttpClentLinkNet.getInstants().getBEHAVIOUR_MODULES();
		UploadHttp(url, params);
	}

	/**
	 * 点击时长 行为统计
	 * 
	 * @param type
	 * @param businessId
	 * @param startTime
	 * @param endTime
	 */
	public static void User_Duration(String type, String businessId,
			String startTime, String endTime) {
		// This report keys the event type as "businessType" rather than "type", unlike the other
		// reports.
		AjaxParams params = getAjaxParams("businessType", type);
		params.put("businessId", businessId);
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		MyLog.i("server_port", "User_Duration>>>" + type + "<>"
				+ businessId + "<>" + startTime + "<>" + endTime);
		String url = HttpClentLinkNet.getInstants().getBEHAVIOUR_DURATION();
		UploadHttp(url, params);
	}

}
