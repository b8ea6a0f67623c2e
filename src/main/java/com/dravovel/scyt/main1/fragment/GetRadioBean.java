/*
 * Fetches the radio page data over HTTP and hands it to a listener as a RadioBean, or as null when
 * anything goes wrong. SendGetRadioBean builds the request from HttpClentLinkNet's configured URL
 * and returns no value. Parsing happens in the callback: a reply with "rt" equal to "1" has the
 * first object of its "con" array turned into a RadioConBean holding the live list and the DJ
 * list. The listener has to be set before a reply arrives, because every outcome calls it
 * directly.
 */
package com.dravovel.scyt.main1.fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.dj.bean.DJBean;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.util.StringUtils;

import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRadioBean {

	public interface GetRadioBeanListener { 
		void setRadioBean(RadioBean radioBean);

	}

	private GetRadioBeanListener getRadioBeanListener;

	/**
	 * Sends the request; the result is delivered later through the callbacks below rather than
	 * returned.
	 */
	public void SendGetRadioBean() {
		String url = HttpClentLinkNet.getInstants().getGET_RADIO_BEAN();
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(url, new AjaxCallBack() {
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onSuccess(Object t) {
				String result = "";
				if (t != null) {
					result = t.toString();
					MyLog.i("server_port", "查询点赞数和是否已经点赞>>>>" + result);
				}
				if (StringUtils.isNotEmpty(result))
					try {
						JSONObject cp = new JSONObject(result);
						// Defaults to "" so a reply without "rt" falls to the null branch instead
						// of throwing.
						String rt = "";
						if (cp.has("rt")) {
							rt = cp.getString("rt");
						}
						if (rt.equals("1")) {// 请求数据
							 Gson gson  = new Gson();
							 RadioConBean radioBean = new RadioConBean();
							 // "con" is read as a string and re-parsed as an array, and only
							 // element 0 is used. An empty array makes getJSONObject(0) throw
							 // JSONException, which is caught below and delivers null.
							 JSONArray con = new JSONArray(cp.getString("con"));
							 		//播放单数据
							 		JSONArray zhibo = new JSONArray(con.getJSONObject(0).getString("liveList"));
							 		// The anonymous TypeToken keeps the generic element type so
							 		// Gson builds ZhiBoBean objects rather than generic maps.
							 		List<ZhiBoBean> liveList = gson.fromJson(zhibo.toString(), new TypeToken<LinkedList<ZhiBoBean>>(){}.getType());
							 		radioBean.setLiveList(liveList);
							 		
							 		//广播主数据
							 		JSONArray dj = new JSONArray(con.getJSONObject(0).getString("djList"));
							 		 List<DJBean> djList = gson.fromJson(dj.toString(), new TypeToken<LinkedList<DJBean>>(){}.getType());
							 		radioBean.setDjList(djList);
							 		
							 		RadioBean bean = new RadioBean();
							 		// "rt" is read again from the reply; it is "1" on this branch.
							 		bean.setRt(cp.getString("rt"));
							 		bean.setCon(radioBean);
							getRadioBeanListener.setRadioBean(bean);

						} else {
							getRadioBeanListener.setRadioBean(null);
						}
					} catch (JSONException e) {
						getRadioBeanListener.setRadioBean(null);
						e.printStackTrace();
					}
				else {
					getRadioBeanListener.setRadioBean(null);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Null is delivered before the superclass handler runs, so the listener sees a
				// failure the same way as a bad reply.
				getRadioBeanListener.setRadioBean(null);
				super.onFailure(t, errorNo, strMsg);
			}
		});

	}

	public GetRadioBeanListener getGetRadioBeanListener() {
		return getRadioBeanListener;
	}

	public void setGetRadioBeanListener(GetRadioBeanListener getRadioBeanListener) {
		this.getRadioBeanListener = getRadioBeanListener;
	}

}
