/*
 * Makes the two gift-box requests. getGiftBox fetches the list into GiftBoxBean for a CallBack.
 * giftboxClick reports a tap, using the giftId, partType and partCount of a GiftBox.
 */
package com.dravovel.xlyt.Api.giftbox;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

/**
 * Gift box requests.
 */
public class GiftBoxApi {

    /**
     * 礼包列表
     */
    public void getGiftBox(Context context, CallBack<GiftBoxBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap();
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/giftbox/list", GiftBoxBean.class, map, callBack);
    }

    /**
     * 礼包点击打点; the answer is not read.
     */
    public void giftboxClick(final String giftId, final String partType, final String partCount) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("giftId", giftId);
                map.put("partType", partType);
                map.put("partCount", partCount);
            }
        });
        // Uses the post overload without Context, bean class or callback, so neither a reply nor a
        // failure reaches the caller.
        YRequest.getInstance().post(HttpClentLinkNet.BaseAddr + "/giftbox/click", map);
    }
}
