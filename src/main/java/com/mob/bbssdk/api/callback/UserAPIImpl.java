/*
 * Implements the user side of the forum API. Each method builds a parameter map and picks a URL: a
 * path under getBaseUrl(), or the plugin server URL with mod and action query values when
 * APIPlugin plugin mode is on. It then posts through requestHelper with a numeric action id, a
 * cache key, optional headers and a callback object that parses the reply. Callbacks that yield a
 * user go through parseUser or updateUser, which store it in BBSSDKCache as the buffered user;
 * getCurrentUser and getUserInfo(String) read it back. Profile edits that include an avatar upload
 * the image first and finish the update from the upload callback.
 */
package com.mob.bbssdk.api.callback;

import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.BBSException;
import com.mob.bbssdk.api.APIPlugin;
import com.mob.bbssdk.api.UserAPI;
import com.mob.bbssdk.impl.BBSSDKCache;
import com.mob.bbssdk.impl.ResponseCallback;
import com.mob.bbssdk.model.Banner;
import com.mob.bbssdk.model.FavoriteReturn;
import com.mob.bbssdk.model.FavoriteThread;
import com.mob.bbssdk.model.Follower;
import com.mob.bbssdk.model.Following;
import com.mob.bbssdk.model.ForumThread;
import com.mob.bbssdk.model.Notification;
import com.mob.bbssdk.model.User;
import com.mob.bbssdk.model.UserOperations;
import com.mob.bbssdk.utils.StringUtils;
import com.mob.tools.utils.DeviceHelper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class UserAPIImpl extends BaseAPI implements UserAPI {

	/**
	 * Parses a user map and makes the result the cached current user, so any callback that calls
	 * this replaces what getCurrentUser returns.
	 */
	protected User parseUser(Map<String, Object> res) {
		User user = Parser.parse(res);
		BBSSDKCache.getCacheInstance().setBufferedUser(user);
		return user;
	}

	/**
	 * Unlike parseUser, this writes the reply fields into an existing User object and re-caches
	 * that same object, so references already held to it see the new data.
	 */
	protected User updateUser(User user, Map<String, Object> res) {
		Parser.update(user, res);
		BBSSDKCache.getCacheInstance().setBufferedUser(user);
		return user;
	}

	@Override
	public void register(String userName, String password, String email, Double lat, Double lon, boolean useCache,
			APICallback<User> callback) {
		// Register, login and socialAuthLogin start from createSecureParams and pass null headers,
		// while the other calls start from createParams.
		HashMap<String, Object> params = createSecureParams();
		putParam(params, "userName", userName);
		putParam(params, "password", password);
		putParam(params, "email", email);
		// The device's IP address, as reported by DeviceHelper, is sent as clientip.
		String ip = DeviceHelper.getInstance(MobSDK.getContext()).getIPAddress();
		putParam(params, "clientip", ip);
		// Coordinates travel only as a pair: if either lat or lon is null, neither is sent.
		if (lat != null && lon != null) {
			putParam(params, "lat", lat);
			putParam(params, "lon", lon);
		}
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/user/register") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=member&action=register";
		requestHelper.post(this, 1, useCache, "register" + email + useCache, url, null, params,
				new RegisterCallback(this, callback, callback));
	}

	@Override
	public void login(String account, String password, int questionId, String answer, Double lat, Double lon,
			boolean useCache, APICallback<User> callback) {
		HashMap<String, Object> params = createSecureParams();
		String userKey;
		if (account.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z0-9]{2,6}$")) {
			userKey = "email";
		} else {
			userKey = "userName";
		}
		putParam(params, userKey, account);
		putParam(params, "password", password);

		String ip = DeviceHelper.getInstance(MobSDK.getContext()).getIPAddress();
		putParam(params, "clientip", ip);
		// A security question is sent only with a non-empty answer and a questionId of 0 or more,
		// so -1 means no question.
		if (!StringUtils.isEmpty(answer) && questionId > -1) {
			putParam(params, "questionId", questionId);
			putParam(params, "answer", answer);
		}

		if (lat != null && lon != null) {
			putParam(params, "lat", lat);
			putParam(params, "lon", lon);
		}
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/user/login") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=member&action=login";
		// Action 2, with a cache key of "login" plus account plus flag, for example
		// "loginbobfalse".
		requestHelper.post(this, 2, useCache, "login" + account + useCache, url, null, params,
				new LoginCallback(this, callback, callback));
	}

	@Override
	public void forgotPwd(String userName, String email, boolean useCache, APICallback<Boolean> callback) {
		// Password reset, like the auth mail resend below, uses plain params and sends no headers.
		HashMap<String, Object> params = createParams();
		putParam(params, "userName", userName);
		putParam(params, "email", email);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/user/sendResetPassword") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=member&action=lostpasswd";
		requestHelper.post(this, 3, useCache, "forgotPwd" + email + useCache, url, null, params,
				new ForgotPwdCallback(this, callback, callback));
	}

	@Override
	public void sendAuthEmail(String userName, String email, boolean useCache, APICallback<Boolean> callback) {
		HashMap<String, Object> params = createParams();
		putParam(params, "userName", userName);
		putParam(params, "email", email);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/user/sendIdentyEmail") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=member&action=resendmail";
		requestHelper.post(this, 4, useCache, "sendAuthEmail" + email + useCache, url, null,
				params, new SendAuthEmailCallback(this, callback, callback));
	}

	@Override
	public void updateUserInfo(Integer gender, String avatar, String tagLine, String birthday, String location,
			boolean useCache, APICallback<User> callback) {
		// The avatar is not put into params; the branch below handles it.
		HashMap<String, Object> params = createParams();
		putParam(params, "gender", gender);
		putParam(params, "sightml", tagLine);
		putParam(params, "birthday", birthday);
		putParam(params, "residence", location);
		String url;
		if (!APIPlugin.isEnablePluginMode()) {
			url = getBaseUrl() + "/v2/user/editUserInfo";
		} else {
			url = APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=member&action=editprofile";
		}
		// With no avatar, the profile is posted directly under action 5. Otherwise the avatar is
		// uploaded first at widths 200, 120 and 48, and UpdateUserInfoUploadCallback receives
		// params, url and useCache for the follow-up step.
		if (TextUtils.isEmpty(avatar)) {
			requestHelper.post(this, 5, useCache, "updateUserInfo" + useCache, url, getHeaders(),
					params, new UpdateUserInfoCallback(this, callback, callback));
		} else {
			uploadAvatar(avatar, new int[]{200, 120, 48}, useCache,
					new UpdateUserInfoUploadCallback(this, params, useCache, url, callback));
		}
	}

	@Override
	public void getUserInfo(String userName, boolean useCache, APICallback<User> callback) {
		// A null userName falls back to the cached user's name. A failure reading the cache
		// becomes an IllegalStateException, and if no user is cached the request goes out with
		// userName still null.
		if (userName == null) {
			User user;
			try {
				user = BBSSDKCache.getCacheInstance().getBufferedUser();
			} catch (Exception e) {
				throw new IllegalStateException("user name and user are all invalid!");
			}
			if (user != null) {
				userName = user.userName;
			}
		}
		HashMap<String, Object> params = createParams();
		putParam(params, "userName", userName);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/user/getUserInfo") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=member&action=getuserbyname";
		// Both getUserInfo overloads use action 6 but differ in cache key, plugin action and
		// parsing callback.
		requestHelper.post(this, 6, useCache, "getUserInfo" + userName + useCache, url, getHeaders(),
				params, new GetUserInfoCallback(this, callback, callback));
	}

	@Override
	public void getUserInfo(long uid, boolean useCache, APICallback<User> callback) {
		HashMap<String, Object> params = createParams();
		putParam(params, "uid", uid);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/user/getUserInfo") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=member&action=getuserbyuid";
		requestHelper.post(this, 6, useCache, "getUserInfo" + uid + useCache, url, getHeaders(),
				params, new GetUserInfoByUidCallback(this, callback, callback));
	}

	/* 仅修改用户头像时使用 */
	private void uploadAvatar(String avatar, final int[] width, boolean useCache, APICallback<List<String>> callback) {
		// The widths go both to the upload and to UploadAvatarCallback. The cache key is the
		// avatar path prefixed with "uploadAvatar", and action 5 is the same id that
		// updateUserInfo uses.
		requestHelper.upload(this, 5, useCache, "uploadAvatar" + avatar, avatar, width,
				new UploadAvatarCallback(this, callback, callback, width));
	}

	@Override
	public void getUserOperations(Integer authorId, boolean useCache, APICallback<UserOperations> callback) {
		HashMap<String, Object> params = createParams();
		// The current time in milliseconds is sent as time, so the params differ on every call.
		putParam(params, "time", System.currentTimeMillis());
		putParam(params, "authorid", authorId);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/member/profile/count") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=member&action=profile";
		requestHelper.post(this, 7, useCache, "getUserOperations" + useCache, url, getHeaders(),
				params, new UserOperationsCallback(this, callback, callback));
	}

	@Override
	public void resportAccusation(String rtype, Long rid, Long fid, String message, boolean useCache,
			APICallback<Boolean> callback) {
		// 这里只允许传递 post 和 thread 两种类型
		if (rtype == null || (!rtype.equals("post") && !rtype.equals("thread"))) {
			throw new IllegalArgumentException("arguments error!");
		}
		HashMap<String, Object> params = createParams();
		putParam(params, "rtype", rtype);
		putParam(params, "rid", rid);
		putParam(params, "fid", fid);
		putParam(params, "message", message);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/member/accusation") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=report&action=add";
		requestHelper.post(this, 8, useCache, "resportAccusation" + useCache, url,
				getHeaders(), params, new SuccessOnlyCallback(this, callback, callback));
	}

	@Override
	public void recordLikePost(long fid, long tid, boolean useCache, APICallback<Boolean> callback) {
		HashMap<String, Object> params = createParams();
		putParam(params, "fid", fid);
		putParam(params, "tid", tid);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/member/thread/like") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=member&action=recommend";
		// Action 9, with the reply reduced to a Boolean by SuccessOnlyAltCallback.
		requestHelper.post(this, 9, useCache, "recordLikePost" + useCache, url, getHeaders(),
				params, new SuccessOnlyAltCallback(this, callback, callback));
	}

	@Override
	public void favoritePost(long fid, long tid, boolean useCache, APICallback<FavoriteReturn> callback) {
		HashMap<String, Object> params = createParams();
		putParam(params, "fid", fid);
		putParam(params, "tid", tid);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/member/thread/favorite") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=favorite&action=add";
		// Action 10, with FavoriteCallback turning the reply into a FavoriteReturn.
		requestHelper.post(this, 10, useCache, "favoritePost" + useCache, url, getHeaders(), params,
				new FavoriteCallback(this, callback, callback));
	}

	@Override
	public void unfavoritePost(long favid, boolean useCache, APICallback<Boolean> callback) {
		HashMap<String, Object> params = createParams();
		putParam(params, "favid", favid);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/member/thread/unfavorite") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=favorite&action=delete";
		requestHelper.post(this, 11, useCache, "unfavoritePost" + useCache, url, getHeaders(),
				params, new SuccessOnlyBoolCallback(this, callback, callback));
	}

	@Override
	public void getPersonalPostList(Integer authorId, int pageIndex, int pageSize, boolean useCache,
			APICallback<ArrayList<ForumThread>> callback) {
		HashMap<String, Object> params = createParams();
		putParam(params, "pageIndex", pageIndex);
		putParam(params, "pageSize", pageSize);
		putParam(params, "authorid", authorId);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/member/thread/list") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=member&action=my";
		requestHelper.post(this, 12, useCache, "getPersonalPostList" + useCache, url,
				getHeaders(), params, new PersonalPostListCallback(this, callback, callback));
	}

	@Override
	public void getFavoritePostList(int pageIndex, int pageSize, boolean useCache,
			APICallback<ArrayList<FavoriteThread>> callback) {
		HashMap<String, Object> params = createParams();
		putParam(params, "pageIndex", pageIndex);
		putParam(params, "pageSize", pageSize);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/member/thread/favorites") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=favorite&action=mine";
		requestHelper.post(this, 13, useCache, "getFavoritePostList" + useCache, url, getHeaders(),
				params, new FavoritePostListCallback(this, callback, callback));
	}

	@Override
	public void searchPosts(String key, SEARCH_TYPE type, int pageIndex, int pageSize, boolean useCache,
			APICallback<ArrayList<Object>> callback) {
		// A null type throws before any request is built; otherwise type.getType() is sent as the
		// type value, alongside the search word under wd.
		if (type == null) {
			throw new IllegalArgumentException("arguments error!");
		}
		HashMap<String, Object> params = createParams();
		putParam(params, "wd", key);
		putParam(params, "type", type.getType());
		putParam(params, "pageIndex", pageIndex);
		putParam(params, "pageSize", pageSize);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/search") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=forum&action=search";
		requestHelper.post(this, 14, useCache, "searchPosts" + useCache, url, getHeaders(), params,
				new SearchPostsCallback(this, callback, callback));
	}

	@Override
	public void getNotificationList(int pageIndex, int pageSize, boolean useCache,
			APICallback<ArrayList<Notification>> callback) {
		HashMap<String, Object> params = createParams();
		putParam(params, "pageIndex", pageIndex);
		putParam(params, "pageSize", pageSize);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/member/notifications") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=notice&action=list";
		requestHelper.post(this, 15, useCache, "getNotificationList" + useCache, url,
				getHeaders(), params, new NotificationListCallback(this, callback, callback));
	}

	@Override
	public void followUser(int uid, boolean useCache, APICallback<Boolean> callback) {
		HashMap<String, Object> params = createParams();
		// Following and unfollowing both send the target uid under the key followuid and differ
		// only in URL, action id and callback.
		putParam(params, "followuid", uid);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/member/follow") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=member&action=follow";
		requestHelper.post(this, 16, useCache, "followUser" + useCache, url, getHeaders(), params,
				new FollowUserCallback(this, callback, callback));
	}

	@Override
	public void unfollowUser(int uid, boolean useCache, APICallback<Boolean> callback) {
		HashMap<String, Object> params = createParams();
		putParam(params, "followuid", uid);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/member/unfollow") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=member&action=unfollow";
		requestHelper.post(this, 17, useCache, "unfollowUser" + useCache, url, getHeaders(), params,
				new UnfollowUserCallback(this, callback, callback));
	}

	@Override
	public void getFollowingList(Integer authorId, int pageIndex, int pageSize, boolean useCache,
			APICallback<List<Following>> callback) {
		HashMap<String, Object> params = createParams();
		putParam(params, "pageIndex", pageIndex);
		putParam(params, "pageSize", pageSize);
		putParam(params, "authorid", authorId);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/member/firends") : APIPlugin
				.getPluginServerUrl() + "?id=bbssdk:api&mod=member&action=followers";
		requestHelper.post(this, 18, useCache, "getFollowingList" + useCache, url, getHeaders(),
				params, new FollowingListCallback(this, callback, callback));
	}

	@Override
	public void getFollowersList(Integer authorId, int pageIndex, int pageSize, boolean useCache,
			APICallback<List<Follower>> callback) {
		HashMap<String, Object> params = createParams();
		putParam(params, "pageIndex", pageIndex);
		putParam(params, "pageSize", pageSize);
		putParam(params, "authorid", authorId);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/member/followers") : APIPlugin
				.getPluginServerUrl() + "?id=bbssdk:api&mod=member&action=followings";
		requestHelper.post(this, 19, useCache, "getFollowersList" + useCache, url, getHeaders(),
				params, new FollowersListCallback(this, callback, callback));
	}

	@Override
	public void getBannerList(boolean useCache, APICallback<List<Banner>> callback) {
		HashMap<String, Object> params = createParams();
		// There is no plugin branch here: the banner list always uses the base URL, and
		// delNotification below does the same.
		requestHelper.post(this, 20, useCache, "getBannerList" + useCache, getBaseUrl() + "/v2/forum/banner",
				getHeaders(), params, new BannerListCallback(this, callback, callback));
	}

	@Override
	public void setNotificationReaded(String noid, boolean useCache, APICallback<Boolean> callback) {
		HashMap<String, Object> params = createParams();
		putParam(params, "noid", noid);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/member/notification/read") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=notice&action=read";
		requestHelper.post(this, 21, useCache, "setNotificationReaded" + useCache, url,
				getHeaders(), params, new SetNotificationReadedCallback(this, callback, callback));
	}

	@Override
	public void delNotification(String noid, boolean useCache, APICallback<Boolean> callback) {
		HashMap<String, Object> params = createParams();
		putParam(params, "noid", noid);
		requestHelper.post(this, 22, useCache, "delNotification" + useCache,
				getBaseUrl() + "/v2/member/notification/delete", getHeaders(), params,
				new DelNotificationCallback(this, callback, callback));
	}

	@Override
	public void socialAuthLogin(String authid, String unionid, String authType, Integer createNew,
			String account, String password, int questionId, String answer, Double lat, Double lon, boolean useCache,
			APICallback<User> callback) {

		// authid is sent under the key openid, and createNew is sent only when it is non-null. As
		// in login, the account is classed as email or userName and must not be null.
		HashMap<String, Object> params = createSecureParams();
		putParam(params, "openid", authid);
		putParam(params, "unionid", unionid);
		putParam(params, "authType", authType);
		if (createNew != null) {
			putParam(params, "createNew", createNew);
		}
		if (!StringUtils.isEmpty(answer) && questionId > -1) {
			putParam(params, "questionId", questionId);
			putParam(params, "answer", answer);
		}

		if (lat != null && lon != null) {
			putParam(params, "lat", lat);
			putParam(params, "lon", lon);
		}

		String userKey;
		if (account.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z0-9]{2,6}$")) {
			userKey = "email";
		} else {
			userKey = "userName";
		}
		putParam(params, userKey, account);
		putParam(params, "password", password);

		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/auth/login") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=member&action=oauthstatus";
		// Action 24; the cache key is "socialAuthLogin" plus authType only, without the account or
		// useCache.
		requestHelper.post(this, 24, useCache, "socialAuthLogin" + authType, url, null, params,
				new SocialAuthLoginCallback(this, callback, callback));
	}

	@Override
	public void logout(boolean useCache, APICallback<Boolean> callback) {
		HashMap<String, Object> params = createParams();
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/user/logout") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=member&action=logout";
		// Action 23, with LogoutCallback handling the reply.
		requestHelper.post(this, 23, useCache, "logout" + useCache, url, getHeaders(), params,
				new LogoutCallback(this, callback, callback));
	}

	@Override
	public void getFollowingsPostsList(int pageIndex, int pageSize, boolean useCache,
			APICallback<ArrayList<ForumThread>> callback) {
		HashMap<String, Object> params = createParams();
		putParam(params, "pageIndex", pageIndex);
		putParam(params, "pageSize", pageSize);
		String url = !APIPlugin.isEnablePluginMode() ? (getBaseUrl() + "/v2/member/follow/threads") :
				APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=forum&action=followings";
		// Action 1001 here is the same id that doGetRequest uses.
		requestHelper.post(this, 1001, useCache, "getFollowingsPostsList" + useCache, url,
				getHeaders(), params, new FollowingPostsListCallback(this, callback, callback));
	}

	@Override
	public User getCurrentUser() throws BBSException {
		// Returns whatever parseUser or updateUser last cached; reading the cache may throw the
		// declared BBSException.
		return BBSSDKCache.getCacheInstance().getBufferedUser();
	}

	@Override
	public void doPostRequest(String url, HashMap<String, Object> params, HashMap<String, Object> headers,
			ResponseCallback<Map<String, Object>> callback, boolean useCache) {
		// Generic passthrough: the caller's url, headers, params and ResponseCallback are posted
		// under action 1000, with a cache key of "postrequest" plus the flag.
		requestHelper.post(this, 1000, useCache, "postrequest" + useCache, url, headers, params, callback);
	}

	@Override
	public void doGetRequest(String url, HashMap<String, Object> params, HashMap<String, Object> headers,
			ResponseCallback<Map<String, Object>> callback, boolean useCache) {
		// The GET counterpart uses action 1001 and a cache key of "getrequest" plus the flag.
		requestHelper.get(this, 1001, useCache, "getrequest" + useCache, url, headers, params, callback);
	}

	@Override
	public String getSignUrl(String url, int uid, int type) {
		// Appends a signed query to url. uid, type, the current time and a 16-character nonce go
		// into a map, Parser.sign is computed over those four, and then all five entries are added
		// as "&key=value". The url must therefore already hold a query part: "x?a=1" becomes
		// "x?a=1&uid=5&type=2&..." in HashMap order, which is not fixed.
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The alphabet has 72 characters with the ten digits listed twice, so each digit is drawn
		// with chance 2/72 and each letter with 1/72.
		String str = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
		SecureRandom random = new SecureRandom();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 16; i++) {
			int number = random.nextInt(str.length());
			sb.append(str.charAt(number));
		}
		params.put("uid", uid);
		params.put("type", type);
		params.put("time", System.currentTimeMillis());
		params.put("nonce", sb.toString());
		// sign is added last, so it is computed over the other four entries only and not over
		// itself.
		params.put("sign", Parser.sign(params));
		// Keys and values are appended as they are, with no URL encoding.
		for (String key : params.keySet()) {
			url = url + "&" + key + "=" + params.get(key);
		}
		return url;
	}
}
