/*
 * Sends and checks SMS verification codes by posting form maps to the smsGateway path under the
 * shared base address. Both methods build their parameters through HttpMap.getMap with an
 * anonymous Action, then hand the map to the YRequest singleton, which parses the reply as a
 * BaseBean and passes it to the caller's CallBack. Only sending attaches a token; checking posts
 * the mobile number, business type and the code the user entered.
 */
package com.dravovel.xlyt.Api.sms;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.hzlh.sdk.util.Base64Encoder;
import com.hzlh.sdk.util.CryptUtil;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class SMSApi implements SMSDao {
	/**
	 * Root path for both endpoints, built once per instance from the shared base address.
	 */
	private String smsBaseUrl = HttpClentLinkNet.BaseAddr + "/smsGateway";

    @Override
    public void sendSMS(Context context, final String businessType,final String mobilNumber,
                        CallBack callBack) {

        HashMap<String,String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("businessType", businessType);
                map.put("mobilNumber",mobilNumber);
                map.put("plantName","SCYT");
                map.put("params","");

                // The token is rebuilt on every send from the device's local time at second
                // precision. That timestamp is Base64-encoded, given the SCYT_ prefix and
                // AES-encrypted by CryptUtil, so each request carries a fresh value.
                SimpleDateFormat formatter =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dayStr= formatter.format(new Date());

                String encodeStr = "SCYT_" + Base64Encoder.encode(dayStr);

                String aesStr = CryptUtil.aesEncryptParameter(encodeStr);

                map.put("token",aesStr);
            }
        });

        YRequest.getInstance().post(context, smsBaseUrl+ "/sms/sendVerificationCode", BaseBean.class,
                map, callBack);
    }

    @Override
    public void checkSMS(Context context, final String businessType,final String mobilNumber,final String randomCode,
                         CallBack callBack) {

        HashMap<String,String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("businessType", businessType);
                map.put("mobilNumber",mobilNumber);
                map.put("plantName","SCYT");
                map.put("randomCode", randomCode);
            }
        });

        YRequest.getInstance().post(context, smsBaseUrl + "/sms/checkVerificationCode", BaseBean.class,
                map, callBack);
    }
}
