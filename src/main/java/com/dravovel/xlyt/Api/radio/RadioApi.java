/*
 * Implements RadioDao's radio requests. Each method fills a string parameter map through
 * HttpMap.getMap, whose Action callback puts the request fields. It then appends a fixed path to
 * HttpClentLinkNet.BaseAddr and calls post on the YRequest singleton with that URL, a response
 * class, the map and the caller's callback. The methods are void, so the caller gets the outcome
 * through the callback.
 */
package com.dravovel.xlyt.Api.radio;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

public class RadioApi implements RadioDao {

    /**
     * Func:电台列表
     * @param ctx 上下文
     * @param appkey appkey
     * @param page 页数
     * @param categoryId 分类ID
     * @param categoryType 分类类型
     * @param callBack 回调
     */
    @Override
    public void getRadioList(Context ctx, final String appkey, final int page, final String categoryId, final String categoryType, CallBack callBack) {
        // The parameters are final so the anonymous Action can read them. page becomes text by
        // concatenation; for example, page 3 is sent as "3".
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("appKey", appkey);
                map.put("pageIndex", page + "");
                map.put("categoryId", categoryId);
                map.put("categoryType", categoryType);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/interactive/broadcastList";
        YRequest.getInstance().post(ctx, url, RadioModel.class, map, callBack);
    }

    /**
     * Func:点电台
     * @param ctx 上下文
     * @param appkey appkey
     * @param boradcastId 电台ID
     * @param optType 操作类型
     * @param userId 用户ID
     * @param callBack 回调
     */
    @Override
    public void dingRadio(Context ctx, final String appkey, final String boradcastId, final String optType, final String userId, CallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("appKey", appkey);
                // The parameter is spelled boradcastId but goes out under the key broadcastId,
                // whereas getProgramList uses broadCastId. Each endpoint's key casing is kept
                // exactly as written.
                map.put("broadcastId", boradcastId);
                map.put("optType", optType);
                map.put("userId", userId);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/interactive/broadcastingTack";
        // The response class passed here is BaseBean itself, not one of the radio models used by
        // the other calls.
        YRequest.getInstance().post(ctx, url, BaseBean.class, map, callBack);
    }

    /**
     * Func:节目列表
     * @param ctx
     * @param appkey
     * @param broadCastId 获取电台id
     * @param startdate    开始时间
     * @param enddate    结束时间
     * @param userId 用户ID
     * @param callBack
     */
    @Override
    public void getProgramList(Context ctx, final String appkey, final String broadCastId, final String startdate, final String enddate, final String userId, CallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("appKey", appkey);
                map.put("broadCastId", broadCastId);
                map.put("startdate", startdate);
                map.put("enddate", enddate);
                map.put("userId", userId);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/interactive/program/list";
        // startdate and enddate are forwarded unchanged, so their format is left to the caller.
        YRequest.getInstance().post(ctx, url, ProgramListModel.class, map, callBack);
    }

    @Override
    public void getRadioDetail(Context ctx, final String broadCastId, final String phoneUserId, final String radioId, CallBack<RadioDetailBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("broadCastId", broadCastId);
                map.put("phoneUserId", phoneUserId);
                map.put("radioId", radioId);
                // A fixed version string is sent with every detail request, whatever the caller
                // passes.
                map.put("version", "4.0.0");
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/djStudio/homeInfoDetails";
        YRequest.getInstance().post(ctx, url, RadioDetailBean.class, map, callBack);
    }

    @Override
    public void getRadioDetailMore(Context ctx, final String userId, final String anchorId, final String plateId, final String type, CallBack<RadioDetailMoreBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // The names cross over: the method's userId is sent as mobileId and anchorId as
                // userId. Callers must therefore pass the ids in the method's parameter order, not
                // by the key names.
                map.put("mobileId", userId);
                map.put("userId", anchorId);
                map.put("plateId", plateId);
                map.put("type", type);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/djStudio/clickMore";
        YRequest.getInstance().post(ctx, url, RadioDetailMoreBean.class, map, callBack);
    }
}
