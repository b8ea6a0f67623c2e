/*
 * Static helpers that read the server's JSON replies during registration. Each returns true only
 * when "rt" is the string "1", and false for any other value, a missing key or a JSON error.
 */
package com.dravovel.scyt.register;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.mycloudbox.UserMode;
import com.dravovel.scyt.util.DialogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterParseUtil {
	public static boolean parseSendPhoneResult(String js) {
		boolean result = false;
		try {
			JSONObject json = new JSONObject(js);
			if (json.has("rt")) {
				String rt = json.getString("rt");
				if ("1".equals(rt)) {
					result = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 验证码是否正确
	 * @param js
	 * @return
	 */
	public static boolean parseCheckNumResult(String js) {
		boolean result = false;
		try {
			JSONObject json = new JSONObject(js);
			if (json.has("rt")) {
				String rt = json.getString("rt");
				if ("1".equals(rt)) {
					result = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	/*
	 * 注册信息保存，成功时保存返回的用户信息并置为已登录
	 */
	public static boolean parseSaveUserInfoResult(String js) {
		boolean result = false;
		try {
			JSONObject json = new JSONObject(js);
			if (json.has("rt")) {
				String rt = json.getString("rt");
				// "con" is read before rt is checked, so a reply with rt but no con throws and
				// returns false even when rt is "1".
				String msgStr=json.getString("con");
				if ("1".equals(rt)) {
					result = true;
					Gson gson =new Gson();
					// con is mapped to a list of UserMode, and only the first entry becomes the
					// logged-in user; an empty list still returns true but leaves the login state
					// unchanged.
					List<UserMode> list = gson.fromJson(msgStr, new TypeToken<List<UserMode>>() {}.getType());
					if(list!=null&&list.size()>0){
						Constants.userMode=list.get(0);
						Constants.isLogin=true;
					}
					if(DialogUtils.isShowWaitDialog())
					{
					DialogUtils.dismissDialog();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
}
