/*
 * Posts the app version to the PS_BEAN address and turns the reply into at most one PsBean for the
 * listener. The listener is read when the reply arrives, so it must be set before then; with no
 * listener the result is dropped. Each outcome, whether a good reply, an unusable one or a network
 * failure, ends in exactly one listener call.
 */
package com.dravovel.scyt.common;

import com.google.gson.Gson;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.util.StringUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取启动页广告与弹窗活动信息（PsBean）。
 * rt 为 "1" 且 con 有内容时回调 (psBean, true)，其余情况（失败、无内容、解析出错）回调 (null, false)。
 */
public class GetPsBean {

	public interface GetPsBeanListener {
		void setPsBean(PsBean psBean, boolean isSucceed);
	}

	private GetPsBeanListener psBeanListener;

	public void setPsBeanListener(GetPsBeanListener psBeanListener) {
		this.psBeanListener = psBeanListener;
	}

	public GetPsBeanListener getPsBeanListener() {
		return psBeanListener;
	}

	public void sendGetPsBean(String version) {
		String url = HttpClentLinkNet.getInstants().getPS_BEAN();
		AjaxParams params = new AjaxParams();
		params.put("version", version);
		params.put("appType", "2");
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				// A null reply becomes an empty string, which skips parsing and is reported as a
				// failure.
				String result = t == null ? "" : t.toString();
				MyLog.i("server_port", "启动页活动>>>" + result);
				PsBean bean = null;
				if (StringUtils.isNotEmpty(result)) {
					try {
						JSONObject cp = new JSONObject(result);
						// optString turns a numeric rt of 1 into "1" as well, so both forms count
						// as success.
						if ("1".equals(cp.optString("rt")) && cp.has("con")) {
							Object con = cp.get("con");
							String json = null;
							// An array con uses only its first element; an empty array leaves json
							// null and ends as a failure.
							if (con instanceof JSONArray) {
								if (((JSONArray) con).length() > 0) {
									json = ((JSONArray) con).getJSONObject(0).toString();
								}
							} else if (con instanceof JSONObject) {
								json = con.toString();
							}
							if (json != null) {
								bean = new Gson().fromJson(json, PsBean.class);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						bean = null;
					}
				}
				if (psBeanListener != null) {
					// The success flag is derived from the bean, so the two arguments can never
					// disagree.
					psBeanListener.setPsBean(bean, bean != null);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if (psBeanListener != null) {
					psBeanListener.setPsBean(null, false);
				}
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
}
