/*
 * Sends the play page's favorite requests and hands each result to one shared FavoriteListener.
 * All requests except favoriteZhiBo identify the user by the phone from userId. The listener is
 * read when the reply arrives, so replacing or clearing it also affects requests already in
 * flight. pos, columnId and songId are echoed back unchanged so the caller can match a result to
 * its row.
 */
package com.dravovel.scyt.playpage;

import android.content.Context;

import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.util.StringUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * 播放页的收藏：收藏/取消收藏歌曲、收藏直播台（由服务器决定收藏或取消），查询是否已收藏。
 * 结果都在主线程交给 FavoriteListener；请求失败或 rt 不为 "1" 时 ret 为 false。
 */
public class PlayFavoriteUtil {

	public interface FavoriteListener {
		/** @param des "1"：已收藏，"0"：已取消 */
		void favoriteZhiBo(boolean ret, String des);

		void favorite(boolean ret, int pos, String columnId);

		void checkFavorite(boolean ret);

		void cancelFavorite(boolean ret, int pos, String columnId, String songId);
	}

	private final Context context;
	/**
	 * May be null; results are then dropped silently.
	 */
	private FavoriteListener favoriteListener;

	public PlayFavoriteUtil(Context context) {
		this.context = context;
	}

	public void setFavoriteListener(FavoriteListener favoriteListener) {
		this.favoriteListener = favoriteListener;
	}

	private static String userId() {
		// Without a logged-in user, an empty mobileId is sent.
		return Constants.userMode != null ? Constants.userMode.getPhone() : "";
	}

	/** 返回 JSON 的 rt 是否为 "1" */
	static boolean isOk(Object t) {
		// Traced cases: a null reply becomes "" and gives false; {"rt":"1"} gives true; text that
		// is not JSON throws and gives false.
		try {
			String js = t == null ? "" : t.toString();
			return StringUtils.isNotEmpty(js) && "1".equals(new JSONObject(js).optString("rt"));
		} catch (Exception e) {
			return false;
		}
	}

	private static String field(Object t, String key) {
		try {
			// A null reply becomes "null", which fails to parse and yields ""; a missing key also
			// yields "".
			return new JSONObject(String.valueOf(t)).optString(key);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * pos and columnId are final so the callbacks can pass them back with the result.
	 */
	public void favoriteSong(final int pos, final String columnId, String providerCode, String providerName,
			String columnName, String songId, String songName, String playUrl, String logo) {
		AjaxParams params = new AjaxParams();
		params.put("mobileId", userId());
		params.put("columnId", columnId);
		params.put("providerCode", providerCode);
		params.put("providerName", providerName);
		params.put("columnName", columnName);
		params.put("songId", songId);
		params.put("songName", songName);
		params.put("playUrl", playUrl);
		params.put("logoUrl", logo);
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(HttpClentLinkNet.getInstants().getAddFavoriteUrl(), params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						MyLog.i("server_port", "收藏歌曲>>>" + t);
						if (favoriteListener != null) {
							favoriteListener.favorite(isOk(t), pos, columnId);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						if (favoriteListener != null) {
							favoriteListener.favorite(false, pos, columnId);
						}
					}
				});
	}

	/**
	 * songId is echoed back too, so the caller knows which song's cancel finished.
	 */
	public void cancelFavoriteSong(final int pos, final String columnId, String providerCode, final String songId) {
		AjaxParams params = new AjaxParams();
		params.put("mobileId", userId());
		params.put("columnId", columnId);
		params.put("providerCode", providerCode);
		params.put("songId", songId);
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(HttpClentLinkNet.getInstants().getCancelFavoriteUrl(), params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						if (favoriteListener != null) {
							favoriteListener.cancelFavorite(isOk(t), pos, columnId, songId);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						if (favoriteListener != null) {
							favoriteListener.cancelFavorite(false, pos, columnId, songId);
						}
					}
				});
	}

	/**
	 * Unlike the other requests, mobileId comes from the caller instead of userId.
	 */
	public void favoriteZhiBo(String mobileId, String playUrl, String id, String name, String logoUrl) {
		AjaxParams params = new AjaxParams();
		params.put("mobileId", mobileId);
		params.put("playUrl", playUrl);
		params.put("broadcastingId", id);
		params.put("name", name);
		params.put("logoUrl", logoUrl);
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(HttpClentLinkNet.getInstants().getFavoriteZhiBoUrl(), params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						if (favoriteListener != null) {
							// des is passed whether or not rt is "1"; on a network failure it is
							// "".
							favoriteListener.favoriteZhiBo(isOk(t), field(t, "des"));
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						if (favoriteListener != null) {
							favoriteListener.favoriteZhiBo(false, "");
						}
					}
				});
	}

	/** 是否已收藏：rt 为 "1" 且 con 为 "1" 时为已收藏 */
	public void checkFavorite(String providerCode, String songId) {
		AjaxParams params = new AjaxParams();
		params.put("mobileId", userId());
		params.put("providerCode", providerCode);
		params.put("songId", songId);
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(HttpClentLinkNet.getInstants().getIsFavoriteUrl(), params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						if (favoriteListener != null) {
							// Both checks must pass: rt "1" with con "0" reports false.
							favoriteListener.checkFavorite(isOk(t) && "1".equals(field(t, "con")));
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						if (favoriteListener != null) {
							// A failed request looks the same to the listener as "not favorited".
							favoriteListener.checkFavorite(false);
						}
					}
				});
	}
}
