/*
 * Appends app and user parameters to a page URL. For a logged-in user the id is AES-encrypted with
 * a key derived from today's date, Base64-encoded and URL-encoded. Otherwise the id -1 and a
 * login-required flag are sent. In both cases the id sent is stored in Constants.WX_JUZHEN_USERID.
 */
package com.dravovel.xlyt.util;

import android.net.Uri;
import android.util.Base64;

import com.hzlh.sdk.util.CryptUtil;
import com.hzlh.sdk.util.DateUtil;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.constant.Constants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WechatMatrixUtil {


    public static String getWeChatMatrix(String url) {
        YLog.i("微信矩阵原始url = " + url);
        String key = "";
        // The key changes daily: the 16 characters at positions 8–23 of the MD5 of the date
        // formatted as ddMMyyyy.
        String time = DateUtil.getNowDateStr("ddMMyyyy");
        String md = MD5Util.MD5(time);
        if (md != null) {
            key = md.substring(8, 24);
        }
        // "SCYT" lowercases to "scyt", so the ltyt-to-xlyt rewrite below does not change it.
        String application = "SCYT".toLowerCase();
        if (application.equals("ltyt")) {
            application = "xlyt";
        }
        String userid;
        if (Constants.isLogin && Constants.userMode != null) {
            userid = Constants.userMode.getId();
            String username = Constants.userMode.getNickName();
            byte[] encrypt = CryptUtil.aesEncrypt(userid.getBytes(), key.getBytes());
            // NO_WRAP keeps the Base64 on one line, and the URL encoding that follows escapes '+',
            // '/' and '='.
            userid = Base64.encodeToString(encrypt, Base64.NO_WRAP);
            try {
                userid = URLEncoder.encode(userid,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Parameters are joined with '&', so the incoming url must already contain a query
            // string.
            url = url + "&app=" + application + "&userid=" + userid + "&username=" + Uri.encode(username);
            Constants.WX_JUZHEN_USERID = userid;
        } else {
            userid = "-1";
            url = url + "&app=" + application + "&userid=" + userid + "&require_applogin=1";
            Constants.WX_JUZHEN_USERID = userid;

        }

        YLog.i("微信矩阵加密后url = " + url);
        return url;
    }
}
