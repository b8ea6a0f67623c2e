/*
 * Implements NimDao by POSTing form parameters to the /nim endpoints under
 * HttpClentLinkNet.BaseAddr through the YRequest singleton, which parses the reply into a
 * NimUserBean for the caller's CallBack. Parameters are filled inside an HttpMap.Action passed to
 * HttpMap.getMap, which is why the captured arguments are declared final.
 */
package com.dravovel.xlyt.Api.nim;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.Api.nim.mode.NimUserBean;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

public class NimApi implements NimDao {
    @Override
    public void createUser(Context context, final String userId, CallBack<NimUserBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/nim/createUser";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // createUser sends these two fixed values with every request; only userId varies
                // between calls.
                map.put("providerCode", "2010");
                map.put("userId", userId);
                map.put("type", "1");
            }
        });
        YRequest.getInstance().post(context, url, NimUserBean.class, map, callBack);
    }

    @Override
    public void refreshUser(Context context, final String accid, CallBack<NimUserBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/nim/refreshUser";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // Refresh is keyed by accid, not by the userId that createUser takes.
                map.put("accid", accid);
            }
        });
        YRequest.getInstance().post(context, url, NimUserBean.class, map, callBack);
    }
}
