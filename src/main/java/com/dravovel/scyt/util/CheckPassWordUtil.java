/*
 * Checks a password against the server for the device id stored under "devid" in shared
 * preferences, and reports the outcome through one static CheckPwdCallBack. getInstance starts the
 * request at once, so setCallback must have run before the reply arrives. The reply is parsed into
 * rt and des. An rt of "1" stores the password under the device id plus "pwd". A failed request
 * delivers nothing to the callback.
 */
package com.dravovel.scyt.util;

import android.content.Context;
import android.util.Log;

import com.dravovel.scyt.http.HttpClentLinkNet;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码验证工具类
 * 
 *
 */
public class CheckPassWordUtil {
	private static CheckPassWordUtil instance;
	/**
	 * The callback is static and shared, so the latest setCallback applies to every pending
	 * request.
	 */
	private static CheckPwdCallBack callback;

	public interface CheckPwdCallBack {
		void checkPwd(String result, String pwd);
	}

	/**
	 * 密码验证结果回调
	 * 
	 * @param cxt
	 * @return
	 */
	public static CheckPassWordUtil getInstance(final Context cxt,
			final String pwd) {
		if (instance == null)
			instance = new CheckPassWordUtil();
		// Each call sends a new request, even when the instance already exists.
		checkPwsReq(cxt, pwd);
		return instance;
	}

	private static void checkPwsReq(final Context cxt, final String pwd) {
		final String devid = SharePreferenceDataUtil.getSharedStringData(cxt,
				"devid");
		AjaxParams params = new AjaxParams();
		params.put("deviceId", devid);
		params.put("pass", pwd);
		String url = HttpClentLinkNet.getInstants().getCheckActivationPath();
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params,
				new AjaxCallBack() {
					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);
					}

					@Override
					public void onSuccess(Object t) {
						// A null reply leaves result empty, so the callback receives "" rather
						// than a code.
						String result = "";
						if (t != null) {
							HashMap<String, String> valueMapPwd = parsePwd(String
									.valueOf(t));
							result = checkPwsData(cxt, valueMapPwd, pwd, devid);
						}
						callback.checkPwd(result, pwd);
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}
				});
	}

	/**
	 * Returns null when "rt" or "des" is missing or the text is not JSON, and checkPwsData turns
	 * that null into "2".
	 */
	private static HashMap<String, String> parsePwd(String json) {
		HashMap<String, String> valueMap = new HashMap<String, String>();
		try {
			JSONObject object = new JSONObject(json);
			valueMap.put("rt", object.getString("rt"));
			valueMap.put("des", object.getString("des"));
		} catch (JSONException e) {
			e.printStackTrace();
			valueMap = null;
		}
		return valueMap;
	}

	private static String checkPwsData(Context cxt, HashMap<String, String> map,
			String pwdT, String devId) {
		String rt;// rt=1密码验证成功
		if (map == null) {
			Log.i("pwd_check", "收到密码确认...null...");
			rt = "2";
		} else {
			HashMap<String, String> valueMapPwd = map;
			rt = valueMapPwd.get("rt");
			// Only an rt of "1" persists a non-empty password, keyed by device id plus "pwd"; for
			// example, device "A1" stores it under "A1pwd".
			if ("1".equals(rt)) {
				if (!StringUtils.isEmpty(pwdT))
					SharePreferenceDataUtil.setSharedStringData(cxt, devId
							+ "pwd", pwdT);
			} else
				Log.i("pwd_check", "密码错误");
		}
		return rt;
	}

	public void setCallback(CheckPwdCallBack callback) {
		CheckPassWordUtil.callback = callback;
	}
}
