/*
 * Builds and posts the requests for app start-up data: tokens, the home page, switch lists, the
 * system menu, custom score names and category lists. Each method fills its parameters through an
 * HttpMap.Action given to HttpMap.getMap, appends a fixed path to HttpClentLinkNet.BaseAddr, and
 * POSTs through the YRequest singleton, naming the bean class the reply is read into for the
 * callback. Only the two token methods use the SIGN map type and an AppCallBack. Some values come
 * from shared static state in UserInfo and Constants, so those must be set before calling.
 */
package com.dravovel.xlyt.Api.init;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.util.Util;

import java.util.HashMap;

public class InitApi implements InitDao{

    @Override
    public void getCommonToken(final Context context, AppCallBack<TokenBean> callBack) {
        // context is final because the anonymous Action below reads it, and Java lets an inner
        // class capture only final or effectively final locals.
        HashMap<String, String> params = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // apiKey 由客户端生成: 固定字符串(SCYT)+_+设备ID+_+毫秒时间戳
                String apiKey = "SCYT_" + Util.getUniqueId(context) + "_" + System.currentTimeMillis();
                map.put("apiKey",apiKey);
                map.put("appUserId", UserInfo.getUser().getId()); //设置当前用户id
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/common/getCommonToken";
        YRequest.getInstance().post(context, url, TokenBean.class, params, callBack);
    }

    @Override
    public void refreshUserToken(final Context context, AppCallBack<TokenBean> callBack) {
        HashMap<String, String> params = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("appUserId", UserInfo.getUser().getId());
                map.put("equipment", Util.getUniqueId(context));
                // The refresh token is read from the shared Constants.refreshToken, not passed in,
                // so whatever is stored there when the parameters are built is what gets sent.
                map.put("refreshToken", Constants.refreshToken);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/common/getUserToken";
        YRequest.getInstance().post(context, url, TokenBean.class, params, callBack);
    }

    @Override
    public void init(Context context, CallBack<InitBean> callBack) {
        HashMap<String,String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // versionNo is the literal 4.0.0 and macId is set from UserInfo's current user id;
                // context needs no final here because the Action does not read it.
                map.put("versionNo", "4.0.0");
                map.put("macId", UserInfo.getUser().getId());//设置当前用户id
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/radio/init/loadPage";
        YRequest.getInstance().post(context, url, InitBean.class, map, callBack);
    }

    @Override
    public void getSwitch(Context context, final int pageIndex, CallBack<SwitchBean> callBack) {
        HashMap<String,String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // pageIndex is final so the Action can capture it, and it is sent as decimal text,
                // e.g. 3 becomes "3".
                map.put("pageIndex", "" + pageIndex);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/radio/switch/list/";
        YRequest.getInstance().post(context, url, SwitchBean.class, map, callBack);
    }

    @Override
    public void getSystemSwitch(Context context, CallBack<SystemSwitchBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            // No parameters are added here, so the request carries only what HttpMap.getMap itself
            // puts in.
            @Override
            public void addParams(HashMap<String, String> map) {

            }
        });

        String url = HttpClentLinkNet.BaseAddr + "/radio/sysSwitch/list";
        YRequest.getInstance().post(context, url, SystemSwitchBean.class, map, callBack);
    }

    @Override
    public void getSystemMenu(Context context, CallBack<SystemMenuBean> callBack) {
        HashMap<String,String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // The same SCYT and 4.0.0 literals also appear in getScoreName and init, so
                // editing them here leaves those requests unchanged.
                map.put("sysCode","SCYT");
                map.put("version","4.0.0");
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/system/menu/getSysMenu";
        YRequest.getInstance().post(context, url, SystemMenuBean.class, map, callBack);
    }

    @Override
    public void getScoreName(Context context, CallBack<ScoreNameBean> callBack) {
        HashMap<String,String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // appType is always 1; the reply is read into ScoreNameBean, whose ObjectBean
                // holds names such as the score alias.
                map.put("appType","1");
                map.put("sysCode","SCYT");
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/system/getAppInitData";
        YRequest.getInstance().post(context, url, ScoreNameBean.class, map, callBack);
    }

    /**
     * 获取列表分类
     * @param context
     * @param callBack
     */
    @Override
    public void getCategoryList(Context context, final int categoryType, final String type, CallBack<CategoryBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // categoryType is sent as decimal text (2 gives "2"); type goes in as given, and a
                // null type is stored since HashMap accepts null values.
                map.put("categoryType", String.valueOf(categoryType));
                map.put("type", type);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/system/selectCategoryList";
        YRequest.getInstance().post(context, url, CategoryBean.class, map, callBack);
    }

}
