/*
 * Implements FansDao with three stateless POST calls under HttpClentLinkNet.BaseAddr + "/fans".
 * Each builds its parameter map through HttpMap and names the bean class YRequest parses the reply
 * into. The result goes to the given AppCallBack.
 */
package com.dravovel.xlyt.Api.fans;

import android.content.Context;

import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.model.AppCallBack;

import java.util.HashMap;

/**
 * 粉丝徽章接口：我的徽章列表、佩戴/摘下徽章、徽章特权
 */
public class FansApi implements FansDao {

    /**
     * 用户的粉丝徽章列表
     */
    @Override
    public void getFansBadgeList(Context context, final String userId, AppCallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/fans/getFansBadgeList", BadgeListBean.class, map, callBack);
    }

    /**
     * 佩戴（isWear "1"）或摘下（"0"）某主播的粉丝徽章
     */
    @Override
    public void chooseMyFansBadge(Context context, final String anchorId, final String userId, final String isWear, AppCallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("anchorId", anchorId);
                map.put("userId", userId);
                // isWear is passed through without a check; only "1" and "0" are described.
                map.put("isWear", isWear);
            }
        });
        // The reply is parsed as BadgeListBean, the same type the list call uses.
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/fans/chooseMyFansBadge", BadgeListBean.class, map, callBack);
    }

    /**
     * 粉丝徽章各等级的特权
     */
    @Override
    public void getFansPrivilege(Context context, AppCallBack callBack) {
        // Only context is taken, so this method sends nothing user-specific.
        HashMap<String, String> map = HttpMap.getMap();
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/fans/getFansPrivilege", PrivilegeListBean.class, map, callBack);
    }
}
