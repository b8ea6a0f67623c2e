/*
 * Sends the game list GET and the play report POST through the shared HttpClentLinkNet client, and
 * turns each JSON reply into a callback on one listener. The list request calls setGameList with
 * the parsed list only when "rt" is "1", and with null on every other outcome. The play report
 * calls setAddGame with true only on "rt" equal to "1". The listener has to be set before either
 * request because every path calls it.
 */
package com.dravovel.scyt.game;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.util.StringUtils;

import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGameListHttp {

	private GetGameHttpListener	getGameHttpListener;

	public void SendGetGameList() {

		String url = HttpClentLinkNet.getInstants().getGAME_LIST();

		// 请求游戏列表
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(url,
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
							
							MyLog.i("server_port","查询游戏列表>>>>" + result);
						}

						// A null or empty response is handled like a failure and reported as null.
						if (StringUtils.isNotEmpty(result)) {
							try {
								JSONObject cp = new JSONObject(result);
								String rt = "";

								if (cp.has("rt")) {
									rt = cp.getString("rt");
								}

								// A missing "rt" key leaves rt empty, so it falls into the null
								// branch.
								if (rt.equals("1")) {

									Gson gson = new Gson();

									// The "con" value is a JSON string that Gson parses into a
									// LinkedList of beans. A missing "con" throws JSONException,
									// which is reported as null.
									List<GameListBean> gameList = gson.fromJson(
											cp.getString("con"),
											new TypeToken<LinkedList<GameListBean>>() {
											}.getType());

									getGameHttpListener
											.setGameList(gameList);

								} else {
									getGameHttpListener
											.setGameList(null);
								}

							} catch (JSONException e) {
								getGameHttpListener
										.setGameList(null);
								e.printStackTrace();
							}

						} else {
							getGameHttpListener
									.setGameList(null);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						// A network failure also calls the listener with null, so the caller can
						// close its wait dialog.
						getGameHttpListener
								.setGameList(null);
						super.onFailure(t, errorNo, strMsg);
					}
				});

	}

	/**
	 * Posts the game id and the player id as form fields. The activity sends "-1" as the player id
	 * for users who are not logged in.
	 */
	public void sendAddGame(String gameId, String playerId) {
		String url = HttpClentLinkNet.getInstants().getGAME_PLAY();

		AjaxParams params = new AjaxParams();
		params.put("gameId", gameId);
		params.put("userId", playerId);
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

							MyLog.i("server_port","游戏回馈结果>>>>" + result);
						}

						if (StringUtils.isNotEmpty(result)) {
							try {
								JSONObject cp = new JSONObject(result);
								String rt = "";
								if (cp.has("rt")) {
									rt = cp.getString("rt");
								}

								// Any reply other than rt "1", including one that cannot be parsed
								// or is empty, reports false.
								if (rt.equals("1")) {
									getGameHttpListener
											.setAddGame(true);
								} else {
									getGameHttpListener
											.setAddGame(false);
								}
							} catch (JSONException e) {
								getGameHttpListener
										.setAddGame(false);
								e.printStackTrace();
							}
						} else {
							getGameHttpListener
									.setAddGame(false);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						getGameHttpListener
								.setAddGame(false);
						super.onFailure(t, errorNo, strMsg);
					}
				});
	}
	

	public GetGameHttpListener getGetGameHttpListener() {
		return getGameHttpListener;
	}

	public void setGetGameHttpListener(
			GetGameHttpListener getGameHttpListener) {
		this.getGameHttpListener = getGameHttpListener;
	}

	public interface GetGameHttpListener {
		public void setGameList(List<GameListBean> gameList);

		public void setAddGame(boolean flag);

	}

}
