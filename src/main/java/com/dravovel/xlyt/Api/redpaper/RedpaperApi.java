/*
 * Sends the red-packet requests: send, send by money, detail, revoke, delete, history and grab.
 * Each method fills a String map through an anonymous HttpMap.Action and posts it through the
 * YRequest singleton to a /redgiftbag path under HttpClentLinkNet.BaseAddr, with the result
 * delivered to the CallBack. Every method adds the fixed sysCode "SCYT" except sendRedpaper and
 * sendRedpaperMoney, which add it too, so all seven carry it. Only getRedpaper builds a signed
 * map, and only getRedpaperDetail encrypts a value.
 */
package com.dravovel.xlyt.Api.redpaper;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.hzlh.sdk.util.CryptUtil;
import com.dravovel.xlyt.Api.qa.model.AlipayOrderBean;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

public class RedpaperApi implements RedpaperDao {
    /**
     * All fifteen request values are sent as Strings, exactly as given. The parameter token goes
     * under the key redBagToken and redbagType under redBagType, so the key casing differs from
     * the parameter names. The response is parsed as AlipayOrderBean.
     */
    @Override
    public void sendRedpaper(Context context,final String chargeType, final String anchorId,final String anchorIcon,final String anchorName,final String levelIcon, final String broadcastId,final String integral, final String redgiftbagName,final String sendNum, final String adLinkUrl,final String adLogoUrl, final String redgiftbagType, final String redbagType, final String token,CallBack callBack) {

        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("chargeType", chargeType);
                map.put("anchorId", anchorId);
                map.put("anchorIcon", anchorIcon);
                map.put("anchorName", anchorName);
                map.put("levelIcon", levelIcon);
                map.put("broadcastId",broadcastId);
                map.put("integral", integral);
                map.put("redgiftbagName", redgiftbagName);
                map.put("sendNum", sendNum);
                map.put("sysCode", "SCYT");
                map.put("adLinkUrl", adLinkUrl);
                map.put("adLogoUrl", adLogoUrl);
                map.put("redgiftbagType",redgiftbagType);
                map.put("redBagToken", token);
                map.put("redBagType", redbagType);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/redgiftbag/send",
                AlipayOrderBean.class, map, callBack);
    }

    /**
     * Sends sendMoney where sendRedpaper sends integral, and omits chargeType, levelIcon and
     * redgiftbagType. It posts to /sendNew and parses the same AlipayOrderBean.
     */
    @Override
    public void sendRedpaperMoney(Context context,final String anchorId,final String anchorIcon,final String anchorName, final String broadcastId,final String sendMoney,final String redgiftbagName,final String sendNum,final String adLinkUrl,final String adLogoUrl,final String redbagType, final String token,CallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("anchorId", anchorId);
                map.put("anchorIcon", anchorIcon);
                map.put("anchorName", anchorName);
                map.put("broadcastId",broadcastId);
                map.put("sendMoney", sendMoney);
                map.put("redgiftbagName", redgiftbagName);
                map.put("sendNum", sendNum);
                map.put("sysCode", "SCYT");
                map.put("adLinkUrl", adLinkUrl);
                map.put("adLogoUrl", adLogoUrl);
                map.put("redBagToken", token);
                map.put("redBagType", redbagType);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/redgiftbag/sendNew",
                AlipayOrderBean.class, map, callBack);
    }


    @Override
    public void getRedpaperDetail(Context context, final String anchorId,CallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // anchorId passes through CryptUtil.aesEncryptParameter before it is stored. In
                // the other methods anchorId is sent as given.
                map.put("anchorId", CryptUtil.aesEncryptParameter(anchorId));
                map.put("sysCode", "SCYT");
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/redgiftbag/getdetail",
                ReadpaperBean.class, map, callBack);
    }

    /**
     * Sends only the id and sysCode, and the response is parsed as RevokeRedpaperBean.
     */
    @Override
    public void revokeRedpaper(Context context, final String redgiftbagId,CallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("redgiftbagId", redgiftbagId);
                map.put("sysCode", "SCYT");
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/redgiftbag/revoke",
                RevokeRedpaperBean.class, map, callBack);
    }

    @Override
    public void deleteRedpaper(Context context, final String redgiftbagId, CallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // 红包ID
                map.put("redgiftbagId", redgiftbagId);
                map.put("sysCode", "SCYT");
            }
        });
        // Parsed into the base BaseBean, so no fields beyond what that class holds are read from
        // the response.
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/redgiftbag/delete",
                BaseBean.class, map, callBack);
    }

    /**
     * fId and redgiftbagType are sent as given, alongside anchorId.
     */
    @Override
    public void getRedpaperHistory(Context context, final String anchorId, final String fId, final String redgiftbagType, CallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("anchorId", anchorId);
                map.put("fId", fId);
                map.put("sysCode", "SCYT");
                map.put("redgiftbagType", redgiftbagType);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/redgiftbag/history",
                RedpaperHistoryBean.class, map, callBack);
    }

    /**获取红包
     */
    @Override
    public void getRedpaper(Context context, final String anchorId, final String userId, CallBack callBack) {
        // Uses the MapType.SIGN variant of getMap, which sets it apart from the other six methods
        // in this class.
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN,new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("anchorId", anchorId);
                map.put("userId", userId);
                map.put("sysCode", "SCYT");
                // The token is not a parameter. It is read from the static Constants.curRedToken,
                // so this sends whatever value that field holds when addParams runs.
                map.put("redBagToken", Constants.curRedToken);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/redgiftbag/getRedGiftBag",
                GetRedpaperBean.class, map, callBack);
    }
}
