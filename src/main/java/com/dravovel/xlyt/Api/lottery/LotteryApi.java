/*
 * Turns each lottery operation into one HTTP POST: a method joins baseUrl with a fixed path and
 * collects its string arguments into a parameter map through HttpMap.getMap. It then hands the
 * URL, map, expected response class and callback to the shared YRequest instance. The class passed
 * to post matches the callback's type parameter, for example LotteryListBean for getMyLotteryList.
 * No method returns a value; results arrive only through the callback. The only state is the base
 * address, read when the object is created.
 */
package com.dravovel.xlyt.Api.lottery;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.Api.qa.model.AlipayOrderBean;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.model.AppCallBack;

import java.util.HashMap;

/**
 * Implements every LotteryDao method. None of them checks its arguments, so empty or null strings
 * go into the parameter map as given.
 */
public class LotteryApi implements LotteryDao {
    /**
     * Read once when a LotteryApi is constructed. Each URL is this value plus a path that starts
     * with '/', so a base ending in '/' would give a doubled slash, as in "base/" +
     * "/lottery/getDrawList".
     */
    private String baseUrl = HttpClentLinkNet.BaseAddr;

    /**
     * Posts only userId to /lottery/getDrawList and delivers a LotteryListBean to callBack. userId
     * is declared final because the anonymous HttpMap.Action below captures it, and a captured
     * local must be final or effectively final.
     */
    @Override
    public void getMyLotteryList(Context context, final String userId,
                                 CallBack<LotteryListBean> callBack) {
        String url = baseUrl + "/lottery/getDrawList";
        // HashMap keeps no key order, so the order of the put calls does not decide the order in
        // which parameters are stored.
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, url, LotteryListBean.class, map, callBack);
    }

    /**
     * Sends five fields, lotteryId, userId, name, phoneNum and address, to
     * /lottery/exchangeLottery, and the response is typed only as BaseBean. All five are Strings
     * taken by position, so swapping two of them at a call site still compiles and sends the wrong
     * values.
     */
    @Override
    public void exchangeLottery(Context context, final String lotteryId, final String userId, final String name,
                                final String phoneNum, final String address,
                                CallBack<BaseBean> callBack) {
        String url = baseUrl + "/lottery/exchangeLottery";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("lotteryId", lotteryId);
                map.put("userId", userId);
                map.put("name", name);
                map.put("phoneNum", phoneNum);
                map.put("address", address);
            }
        });
        YRequest.getInstance().post(context, url, BaseBean.class, map, callBack);
    }

    /**
     * Sends 15 fields to /lottery/LaunchTime, each under its parameter's own name, and expects an
     * AlipayOrderBean, the same type as sendRushLottery. Compared with sendRushLottery, it adds
     * condition, continueTime and anchorName and leaves out interactCount.
     */
    @Override
    public void sendTimeLottery(Context context, final String condition, final String content,
                                final String continueTime, final String endTime,
                                final String giftId, final String giftsPeopleNum,
                                final String interaction, final String lotteryName,
                                final String msgKeyword, final String startTime,
                                final String type, final String anchorId, final String anchorName,
                                final String columnId, final String programId, AppCallBack<AlipayOrderBean> callBack) {
        String url = baseUrl + "/lottery/LaunchTime";
        HashMap<String, String> paramsMap = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("condition", condition);
                map.put("content", content);
                map.put("continueTime", continueTime);
                map.put("endTime", endTime);
                map.put("giftId", giftId);
                map.put("giftsPeopleNum", giftsPeopleNum);
                map.put("interaction", interaction);
                map.put("lotteryName", lotteryName);
                map.put("msgKeyword", msgKeyword);
                map.put("startTime", startTime);
                map.put("type", type);
                map.put("anchorId", anchorId);
                map.put("anchorName", anchorName);
                map.put("columnId", columnId);
                map.put("programId", programId);
            }
        });
        YRequest.getInstance().post(context, url, AlipayOrderBean.class, paramsMap, callBack);
    }

    /**
     * Sends 13 fields to /lottery/LaunchTop. interaction and interactCount are adjacent String
     * parameters, so a caller that swaps them still compiles. The map keys come from the parameter
     * names, not from the argument order at the call site.
     */
    @Override
    public void sendRushLottery(Context context, final String content, final String endTime,
                                final String giftId, final String giftsPeopleNum,
                                final String interaction, final String interactCount,
                                final String lotteryName, final String msgKeyword,
                                final String startTime, final String type, final String anchorId,
                                final String columnId, final String programId,
                                AppCallBack<AlipayOrderBean> callBack) {
        String url = baseUrl + "/lottery/LaunchTop";
        HashMap<String, String> paramsMap = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("content", content);
                map.put("endTime", endTime);
                map.put("giftId", giftId);
                map.put("giftsPeopleNum", giftsPeopleNum);
                map.put("interactCount", interactCount);
                map.put("interaction", interaction);
                map.put("lotteryName", lotteryName);
                map.put("msgKeyword", msgKeyword);
                map.put("startTime", startTime);
                map.put("type", type);
                map.put("columnId", columnId);
                map.put("anchorId", anchorId);
                map.put("programId", programId);
            }
        });
        YRequest.getInstance().post(context, url, AlipayOrderBean.class, paramsMap, callBack);
    }

    /**
     * Sends anchorId and columnId to /lottery/historyDrawList. A single entry's detail is fetched
     * separately by lotteryId through getLotteryHistroyDetail.
     */
    @Override
    public void getLotteryHistory(Context context,final String anchorId, final String columnId, AppCallBack<LotteryHistoryBean> callBack) {
        String url = baseUrl + "/lottery/historyDrawList";
        HashMap<String, String> paramsMap = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("anchorId", anchorId);
                map.put("columnId", columnId);
            }
        });
        YRequest.getInstance().post(context, url, LotteryHistoryBean.class, paramsMap, callBack);
    }

    @Override
    public void getLotteryHistroyDetail(Context context,final String lotteryId, AppCallBack<LotteryHistoryDetailBean> callBack) {
        String url = baseUrl + "/lottery/DetailedShow";
        HashMap<String, String> paramsMap = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("lotteryId", lotteryId);
            }
        });
        YRequest.getInstance().post(context, url, LotteryHistoryDetailBean.class, paramsMap, callBack);
    }

    /**
     * These parameters are not declared final. The lambda can still capture them only because they
     * are never reassigned, so assigning any of them in this method would stop it compiling.
     */
    @Override
    public void getUserLotteryInfo(Context context, String lotteryId, String anchorId, String columnId,
                                   String userId, CallBack<LotteryResultBean> callBack) {
        String url = baseUrl + "/lottery/userLotteryInfo";
        HashMap<String, String> paramsMap = HttpMap.getMap(map -> {
            map.put("lotteryId", lotteryId);
            map.put("anchorId", anchorId);
            map.put("columnId", columnId);
            map.put("userId", userId);
        });
        YRequest.getInstance().post(context, url, LotteryResultBean.class, paramsMap, callBack);
    }

    /**
     * Takes a single key, columnType. The expression lambda is allowed even though map.put returns
     * a value, because a lambda for a void method discards that value.
     */
    @Override
    public void getLotterySetting(Context context, String columnType,
                                  AppCallBack<LotterySettingBean> callBack) {
        String url = baseUrl + "/lottery/getLotteryParameter";
        HashMap<String, String> paramsMap = HttpMap.getMap(map -> map.put("columnType", columnType));
        YRequest.getInstance().post(context, url, LotterySettingBean.class, paramsMap, callBack);
    }

    /**
     * Sends the same two keys as revokeLottery, lotteryId and anchorId, but to
     * /lottery/anchorLotteryInfo, and expects an AnchorLotteryInfoBean back.
     */
    @Override
    public void getAnchorLotteryInfo(Context context, String lotteryId, String anchorId,
                                     CallBack<AnchorLotteryInfoBean> callBack) {
        String url = baseUrl + "/lottery/anchorLotteryInfo";
        HashMap<String, String> param = HttpMap.getMap(map -> {
            map.put("lotteryId", lotteryId);
            map.put("anchorId", anchorId);
        });
        YRequest.getInstance().post(context, url, AnchorLotteryInfoBean.class, param, callBack);
    }

    /**
     * Posts lotteryId and anchorId to /lottery/revokeLottery. The callback is typed only with
     * BaseBean, so it receives no revoke-specific payload.
     */
    @Override
    public void revokeLottery(Context context, String lotteryId, String anchorId, CallBack<BaseBean> callBack) {
        String url = baseUrl + "/lottery/revokeLottery";
        HashMap<String, String> param = HttpMap.getMap(map -> {
            map.put("lotteryId", lotteryId);
            map.put("anchorId", anchorId);
        });
        YRequest.getInstance().post(context, url, BaseBean.class, param, callBack);
    }

}
