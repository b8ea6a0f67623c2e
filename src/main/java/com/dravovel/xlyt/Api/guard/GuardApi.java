/*
 * Wraps four guard endpoints under HttpClentLinkNet.BaseAddr + "/guard". Each method builds a
 * parameter map through HttpMap, posts with YRequest and names the bean class the reply is parsed
 * into. A purchase can read packages and balance with getGuardPackageList and send one package id
 * to buyAnchorGuard. It can then refresh the list with getGuardAnchorList. The class keeps no
 * state.
 */
package com.dravovel.xlyt.Api.guard;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

/**
 * 守护接口：我守护的主播、守护套餐、购买/续约守护、守护特权
 */
public class GuardApi {

    /**
     * 我守护的主播
     */
    public void getGuardAnchorList(Context context, final String userId, CallBack<GuardAnchorBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/guard/getGuardAnchorList", GuardAnchorBean.class, map, callBack);
    }

    /**
     * 守护套餐与用户的虚拟币余额
     */
    public void getGuardPackageList(Context context, final String userId, CallBack<GuardPackageBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("userId", userId);
            }
        });
        // The reply carries both the package list and the balance, so one call is enough to check
        // what the user can afford.
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/guard/getGuardPackageList", GuardPackageBean.class, map, callBack);
    }

    /**
     * 用虚拟币购买/续约守护套餐
     */
    public void buyAnchorGuard(Context context, final String anchorId, final String userId, final String correlateId,
                               final String objectType, final String packageId, CallBack<BuyGuardBean> callBack) {
        // packageId takes the id of a GuardPackageBean.ConBean. correlateId and objectType are the
        // same pair that ReqGiftBean holds.
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("anchorId", anchorId);
                map.put("userId", userId);
                map.put("correlateId", correlateId);
                map.put("objectType", objectType);
                map.put("packageId", packageId);
            }
        });
        // The BuyGuardBean reply carries the balance after payment, so a screen can show the new
        // balance without fetching the packages again.
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/guard/buyAnchorGuard", BuyGuardBean.class, map, callBack);
    }

    /**
     * 守护特权
     */
    public void getGuardPrivilege(Context context, CallBack<GuardPrivilegeListBean> callBack) {
        // Only context is taken, so this method sends nothing user-specific.
        HashMap<String, String> map = HttpMap.getMap();
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/guard/getGuardPrivilege", GuardPrivilegeListBean.class, map, callBack);
    }
}
