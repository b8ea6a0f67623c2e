/*
 * Asks the server for a channel's program schedule over a date range and hands the result to a
 * listener. SendGetProgramList posts the request, and its callback parses the reply into one
 * ProgramListBean per entry of "con". The callback calls setProgramList once, with that list or
 * with null after a network failure, an empty reply, an rt other than "1" or a JSON error. The
 * listener must be set before the reply arrives, because every callback path calls it without a
 * null check.
 */
package com.dravovel.scyt.playpage.program;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.playpage.PlayBillMode;
import com.dravovel.scyt.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取直播节目列表
 * 
 */
public class GetProgramListHttp {

	private GetProgramListListener getProgramListListener;

	public interface GetProgramListListener {
		void setProgramList(List<ProgramListBean> listBeans);
	}

	public void SendGetProgramList(String channelId, String startdate,
			String enddate) {

		String url = HttpClentLinkNet.getInstants().getRADIO_PROGRAM_LIST();
		AjaxParams params = new AjaxParams();
		params.put("channelId", channelId);
		// The mobile number is added only when a user is logged in and a user record exists.
		if (Constants.isLogin && Constants.userMode != null) {
			params.put("mobileId", Constants.userMode.getPhone());
		}
		params.put("startdate", startdate);
		params.put("enddate", enddate);
		MyLog.i("server_port", "直播节目单地址>>>" + url);
		MyLog.i("server_port", "直播节目单参数>>" + channelId + "<>" + startdate + "<>"
				+ enddate);

		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params,
				new AjaxCallBack() {

					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);
					}

					@Override
					public void onSuccess(Object t) {
						String result = "";
						if (t != null) {
							result = t.toString();

							MyLog.i("server_port", "查询节目单列表>>>>" + result);

						}

						if (StringUtils.isNotEmpty(result)) {
							try {
								JSONObject cp = new JSONObject(result);
								String rt = "";
								if (cp.has("rt")) {
									rt = cp.getString("rt");
								}

								// A reply without "rt" leaves rt empty, so it takes the null
								// branch like any rt other than "1".
								if (rt.equals("1")) {
									Gson gson = new Gson();
									List<ProgramListBean> programListBeans = new ArrayList<ProgramListBean>();

									// A missing "con" throws JSONException and ends in the null
									// callback; an empty array gives an empty list, not null.
									JSONArray columnArray = cp
											.getJSONArray("con");

									for (int i = 0; i < columnArray.length(); i++) {
										JSONObject typeItemArray = columnArray
												.getJSONObject(i);

										ProgramListBean programListBean = new ProgramListBean();
										if (typeItemArray.has("datetime")) {
											programListBean
													.setDatetime(typeItemArray
															.getString("datetime"));
										}
										// The schedule entries are read as one JSON string and
										// mapped by Gson; an entry without this key keeps no list
										// in its bean.
										if (typeItemArray.has("progamlist")) {
											List<PlayBillMode> playBillModes = gson
													.fromJson(
															typeItemArray
																	.getString("progamlist"),
															new TypeToken<LinkedList<PlayBillMode>>() {
															}.getType());
											programListBean
													.setProgamlist(playBillModes);
										}

										programListBeans.add(programListBean);
									}

									getProgramListListener
											.setProgramList(programListBeans);
								} else {
									getProgramListListener.setProgramList(null);
								}

							} catch (JSONException e) {
								getProgramListListener.setProgramList(null);

								e.printStackTrace();
							}

						} else {
							getProgramListListener.setProgramList(null);
						}

					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						// The failure is reported to the listener before the base class handles
						// it.
						getProgramListListener.setProgramList(null);
						super.onFailure(t, errorNo, strMsg);

					}
				});
	}

	public GetProgramListListener getGetProgramListListener() {
		return getProgramListListener;
	}

	public void setGetProgramListListener(
			GetProgramListListener getProgramListListener) {
		this.getProgramListListener = getProgramListListener;
	}

}
