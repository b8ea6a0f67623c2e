/*
 * Manages a user's subscriptions through the appUser endpoints: adding and removing a resource,
 * listing subscribed albums and columns, and asking whether a column is subscribed. Each method
 * builds a HashMap through HttpMap.getMap, whose anonymous Action adds the resource fields and an
 * appUserId. It then posts the map with the YRequest singleton, which parses the reply into the
 * named bean and passes it to the callback. The user id comes from UserInfo and falls back to
 * Constants.MAC when empty, so requests still carry an identifier without a user id.
 */
package com.dravovel.xlyt.Api.subscribe;

import android.content.Context;
import android.text.TextUtils;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;

import java.util.HashMap;

public class SubscribeApi implements SubscribeDao{
	@Override
	public void addSubscribe(Context context,final String resourceId,
			final String resourceType, CallBack<BaseBean> callBack) {
		String url = HttpClentLinkNet.BaseAddr+"/appUser/addSubscribe";


        // The SIGN map type is used by add, remove and both list calls. columnIsSubscribed uses
        // the plain overload instead, so a change to how requests are signed touches both forms.
        HashMap<String,String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {

			@Override
			public void addParams(HashMap<String, String> map) {
				map.put("resourceId", resourceId);
                map.put("resourceType", resourceType);
				String appUserId = UserInfo.getUser().getId();
				// A null or empty id is replaced by Constants.MAC. The same fallback is repeated
				// in all five methods, so changing the rule means editing each one.
				if(TextUtils.isEmpty(appUserId)){
					appUserId = Constants.MAC;
				}
				map.put("appUserId", appUserId);
			}
        });

        YRequest.getInstance().post(context, url, BaseBean.class, map, callBack);
	}

	@Override
	public void removeSubscribe(Context context,final String resourceId,
			 final String resourceType, CallBack<BaseBean> callBack) {
		String url = HttpClentLinkNet.BaseAddr+"/appUser/removeSubscribe";

        HashMap<String,String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {

			@Override
			public void addParams(HashMap<String, String> map) {
				map.put("resourceId", resourceId);
				map.put("resourceType", resourceType);
				String appUserId = UserInfo.getUser().getId();
				if(TextUtils.isEmpty(appUserId)){
					appUserId = Constants.MAC;
				}
				map.put("appUserId", appUserId);
			}
        });

        YRequest.getInstance().post(context, url, BaseBean.class, map, callBack);
	}


	@Override
	public void getSubscribeAlbumList(Context context,
			CallBack<SubAlbumBean> callBack) {
		String url = HttpClentLinkNet.BaseAddr+"/appUser/getSubscribeAlbumList";

        // The list calls send only appUserId. Albums are parsed into SubAlbumBean and columns into
        // SubColumnBean.
        HashMap<String,String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {

			@Override
			public void addParams(HashMap<String, String> map) {
				String appUserId = UserInfo.getUser().getId();
				if(TextUtils.isEmpty(appUserId)){
					appUserId = Constants.MAC;
				}
				map.put("appUserId", appUserId);
			}
        });

        YRequest.getInstance().post(context, url, SubAlbumBean.class, map, callBack);
	}

	@Override
	public void getSubscribeColumnList(Context context,
			CallBack<SubColumnBean> callBack) {
		String url = HttpClentLinkNet.BaseAddr+"/appUser/getSubscribeColumnList";

        HashMap<String,String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {

			@Override
			public void addParams(HashMap<String, String> map) {
				String appUserId = UserInfo.getUser().getId();
				if(TextUtils.isEmpty(appUserId)){
					appUserId = Constants.MAC;
				}
				map.put("appUserId", appUserId);
			}
        });

        YRequest.getInstance().post(context, url, SubColumnBean.class, map, callBack);
	}

	@Override
	public void columnIsSubscribed(Context context, final String resourceId,final String resourceType,
								   CallBack<BaseBean> callBack) {
		String url = HttpClentLinkNet.BaseAddr+"/appUser/columnIsSubscribed";

        // This is the only query here that skips the SIGN type, and its result is parsed as a
        // plain BaseBean.
        HashMap<String,String> map = HttpMap.getMap(new HttpMap.Action() {

			@Override
			public void addParams(HashMap<String, String> map) {
				String appUserId = UserInfo.getUser().getId();
				if(TextUtils.isEmpty(appUserId)){
					appUserId = Constants.MAC;
				}
				map.put("appUserId", appUserId);
				map.put("resourceId", resourceId);
				map.put("resourceType", resourceType);
			}
        });

        YRequest.getInstance().post(context, url, BaseBean.class, map, callBack);
	}
}
