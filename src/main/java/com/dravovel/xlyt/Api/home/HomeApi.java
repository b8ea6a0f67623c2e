/*
 * Sends three requests from the home tab, each built the same way. An HttpMap.Action adds the
 * call's parameters, and YRequest posts the map to a path under BaseAddr/interactive with the
 * response class the callback expects. getHomeMenu answers with a HomeMenuBean and
 * getGuessMoreList with a GuessMoreListBean page. changeSectionList answers with a
 * SectionChangeBean whose con holds the new items for one section.
 */
package com.dravovel.xlyt.Api.home;

import android.content.Context;

import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.hzlh.sdk.util.StringUtils;
import com.dravovel.xlyt.Api.recommend.GuessMoreListBean;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.home.HomeMenuBean;

import java.util.HashMap;

/**
 * Home tab requests: the tab menu, the "guess more" pages and the "change a batch" of a section.
 */
public class HomeApi {

    /**
     * 首页分类菜单
     */
    public void getHomeMenu(Context context, final String appMenuId, AppCallBack<HomeMenuBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // appMenuId is sent only when StringUtils.isNotEmpty accepts it, so a null or
                // empty id leaves the key out of the request.
                if (StringUtils.isNotEmpty(appMenuId)) {
                    map.put("appMenuId", appMenuId);
                }
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/interactive/homeMenu",
                HomeMenuBean.class, map, callBack);
    }

    /**
     * 猜你喜欢更多
     */
    public void getGuessMoreList(Context context, final String categoryId, final String sectionId, final String pageIndex,
                                 AppCallBack<GuessMoreListBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // Unlike getHomeMenu, nothing here is checked: a null categoryId, sectionId or
                // pageIndex goes into the map as it is, and the page index is text, so page 2 is
                // passed as "2".
                map.put("categoryId", categoryId);
                map.put("sectionId", sectionId);
                map.put("pageIndex", pageIndex);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/interactive/guessMoreList",
                GuessMoreListBean.class, map, callBack);
    }

    /**
     * 换一批
     */
    public void changeSectionList(Context context, final String layout, final String sectionId, final String showRows,
                                  AppCallBack<SectionChangeBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // All three values are put unchecked, and showRows travels as a string, so a count
                // of 2 rows is given as "2".
                map.put("layout", layout);
                map.put("sectionId", sectionId);
                map.put("showRows", showRows);
            }
        });
        // The answer decodes into SectionChangeBean, whose con uses the same DetailListBean type
        // as the section's own items.
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/interactive/changeSectionList",
                SectionChangeBean.class, map, callBack);
    }
}
