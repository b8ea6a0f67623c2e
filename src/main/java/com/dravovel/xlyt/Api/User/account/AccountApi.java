/*
 * Sends four account requests as POSTs through the shared YRequest instance, implementing
 * AccountDao. Each method copies its final arguments into a parameter map, which HttpMap.getMap
 * builds through an anonymous Action. It then appends a fixed path to the base address and hands
 * the map, a bean class and the caller's callback to post. Results arrive only through that
 * callback, and no method returns anything. The two integral calls also add a fixed sysCode, and
 * getIntegralList alone asks for the SIGN map type.
 */
package com.dravovel.xlyt.Api.User.account;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.model.AppCallBack;

import java.util.HashMap;

public class AccountApi implements AccountDao {
    /**
     * Holds the same value as HttpClentLinkNet.BaseAddr. Only getIntegralList reads it, while the
     * other methods concatenate BaseAddr directly, so every request goes to the same base address.
     */
    private final static String favouriteUrl = HttpClentLinkNet.BaseAddr;

    @Override
    public void getIntegralList(Context context, final String userId, final String fId, CallBack callBack) {
        // Unlike the other three methods, this one builds the map with HttpMap.MapType.SIGN, so
        // changing the type here affects only this request.
        HashMap<String, String> params = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("userId", userId);
                params.put("fId", fId);
                // sysCode is a constant rather than a parameter, and only getIntegralList and
                // integralChange send it.
                params.put("sysCode", "SCYT");
            }
        });
        String url = favouriteUrl + "/integral/getIntegralInfo";
        YRequest.getInstance().post(context, url, IntegralListBean.class, params, callBack);
    }

    @Override
    public void integralChange(Context context, final String userId, final String integral, final String integralType, final String ruleId, final String ruleObjId, AppCallBack<SignBean> callBack) {
        HashMap<String, String> params = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("userId", userId);
                params.put("integral", integral);
                params.put("integralType", integralType);
                params.put("ruleId", ruleId);
                params.put("ruleObjId", ruleObjId);
                params.put("sysCode", "SCYT");
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/integral/IntegralChange";
        // SignBean.class matches the AppCallBack<SignBean> type of callBack, so changing one means
        // changing the other.
        YRequest.getInstance().post(context, url, SignBean.class, params, callBack);
    }

    @Override
    public void getUserTradeDetail(Context context, final String userId, final String fld, final String moneyType, CallBack callBack) {
        HashMap<String, String> params = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("userId", userId);
                params.put("fld", fld);
                params.put("moneyType", moneyType);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/reward/getUserTradeDetail";
        YRequest.getInstance().post(context, url, RewardListBean.class, params, callBack);
    }


    @Override
    public void getAutoLoginUrl(Context context, final String appUserId, final String credits, final String dbredirect, AppCallBack callBack) {
        HashMap<String, String> params = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("appUserId", appUserId);
                params.put("credits", credits);
                params.put("dbredirect", dbredirect);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/duiActive/getAutologinUrl";
        YRequest.getInstance().post(context, url, DuibaUrlBean.class, params, callBack);
    }
}
