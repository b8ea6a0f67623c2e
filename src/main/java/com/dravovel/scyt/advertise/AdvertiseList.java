/*
 * Posts the user, slot type and app type to the ad-list endpoint. A response whose rt is not "1"
 * returns early, leaving the constants unchanged and skipping the listener. A con that fails to
 * parse does the same, because it is parsed before anything is cleared. The listener is called
 * only after every slot constant has been set.
 */
package com.dravovel.scyt.advertise;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.http.HttpClentLinkNet;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

import java.util.List;

/**
 * 获取各广告位的 ID：rt 为 "1" 时把 con 中的广告位填入 Constants（SEARCH_FEED、HOME_SPLASH 等，
 * 没有给出的位置为 ""）与 Constants.advertises，再通知 setAdvertiseList（保存）。
 */
public class AdvertiseList {

	public interface setAdvertiseListListener {
		void setAdvertiseList();
	}

	private setAdvertiseListListener advertiseListListener;

	public void setAdvertiseListListener(setAdvertiseListListener listener) {
		this.advertiseListListener = listener;
	}

	public void sendAdvertiseList(String userId, String slotType, String appType) {
		String url = HttpClentLinkNet.getInstants().getADVERTISE_LIST();
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("slotType", slotType);
		params.put("appType", appType);
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				MyLog.i("server_port", "广告位>>>" + t);
				try {
					JSONObject cp = new JSONObject(String.valueOf(t));
					if (!"1".equals(cp.optString("rt"))) {
						return;
					}
					// A response without con still clears the list, so every slot becomes "".
					List<Advertise> list = null;
					if (cp.has("con")) {
						list = new Gson().fromJson(cp.getString("con"), new TypeToken<List<Advertise>>() {
						}.getType());
					}
					// Cleared before the refill so slots from an earlier response do not linger.
					Constants.advertises.clear();
					if (list != null) {
						Constants.advertises.addAll(list);
					}
					Constants.SEARCH_FEED = slot("SEARCH_FEED");
					Constants.IMAGE_FEED = slot("IMAGE_FEED");
					Constants.TEXTIMAGE_FEED = slot("TEXTIMAGE_FEED");
					Constants.INTERACTION_FEED = slot("INTERACTION_FEED");
					Constants.ALBUM_BANNER = slot("ALBUM_BANNER");
					Constants.HOME_SPLASH = slot("HOME_SPLASH");
					Constants.HOME_FEED = slot("HOME_FEED");
					Constants.HOME_INDEX = slot("HOME_INDEX");
					Constants.HOME_HEADLINE = slot("HOME_HEADLINE");
					Constants.GAME_HEADLINE = slot("GAME_HEADLINE");
					Constants.GAME_FEED = slot("GAME_FEED");
					if (advertiseListListener != null) {
						advertiseListListener.setAdvertiseList();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Returns the first entry whose type matches and whose ID is not null. For example, with
	 * entries HOME_FEED:a and HOME_FEED:b, slot("HOME_FEED") gives a. A type absent from the list
	 * gives "".
	 */
	private static String slot(String type) {
		for (Advertise a : Constants.advertises) {
			if (type.equals(a.getType()) && a.getSlotId() != null) {
				return a.getSlotId();
			}
		}
		return "";
	}
}
