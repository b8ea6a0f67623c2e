/*
 * Builds the requests for the recommend screens and sends them through YRequest, which parses each
 * response into the named bean and hands it to the CallBack. Most methods post a parameter map
 * filled by an anonymous HttpMap.Action. getZhuanjiList is different: it issues a GET with its
 * arguments in the URL path. The two "turn" list methods share the same user-id fallback and a
 * fixed page size of 20.
 */
package com.dravovel.xlyt.Api.recommend;

import android.content.Context;
import android.text.TextUtils;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.hzlh.sdk.util.StringUtils;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;

import java.util.HashMap;

public class RecommendApi implements RecommendDao {

    /**
     * The version sent is always the fixed string "4.0.0", whatever is passed in. appMenuId is
     * added only when StringUtils.isNotEmpty accepts it, so a null or empty id leaves the key out.
     */
    @Override
    public void getRecommend(Context context, final String mobileId, final String appMenuId, CallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("mobileId",mobileId);
                map.put("version", "4.0.0");
                if (StringUtils.isNotEmpty(appMenuId)) {
                    map.put("appMenuId", appMenuId);
                }
            }
        });
        YRequest.getInstance().post(context,
                HttpClentLinkNet.BaseAddr + "/interactive/index", RecommendBean.class, map, callBack);
    }

    /**
     * Puts atypeId and pageIndex into the path instead of the map. For example, atypeId "12" with
     * pageIndex 3 gives ".../classification/channelAlbumDetail/list/12/3". When isLocalCloumn is
     * true, the /radio prefix is used instead.
     */
    @Override
    public void getZhuanjiList(Context context, boolean isLocalCloumn, String atypeId, int pageIndex, CallBack callBack) {
        String url=HttpClentLinkNet.BaseAddr + "/classification/channelAlbumDetail/list/" + atypeId + "/" + pageIndex;
        if (isLocalCloumn){
            url=HttpClentLinkNet.BaseAddr + "/radio/channelAlbumDetail/list/" + atypeId + "/" + pageIndex;
        }
        // getMap with no Action adds no parameters of its own, since every value is already in the
        // URL.
        HashMap<String,String> map=HttpMap.getMap();
        YRequest.getInstance().get(context,url,ZhuanjiBean.class,map, callBack);
    }


    @Override
    public void getClickMore(Context context, final String categoryId, final int pageIndex, final String sectionId, final String type, final String userId, CallBack<ClickMoreBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("categoryId", categoryId);
                // The string concatenation turns the int page into text, so 1 becomes "1".
                map.put("pageIndex", "" + pageIndex);
                map.put("sectionId", sectionId);
                map.put("type", type);
                map.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/interactive/clickIndexMore",
                ClickMoreBean.class, map, callBack);
    }

    //获取资源转换音频列表
    @Override
    public void getTurnResourceList(Context context, final String appMenuId,final String pageIndex, final String resourceType, CallBack<FCAlbumSongListBean> callBack) {
        HashMap<String,String> map=HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // pageIndex already arrives as a String and is put in unchanged, while perPage is
                // always "20".
                map.put("pageIndex",pageIndex);
                map.put("perPage","20");
                map.put("resourceType",resourceType);
                // TextUtils.isEmpty is true for both null and "", so a user without an id is sent
                // as Constants.MAC.
                String appUserId = UserInfo.getUser().getId();
                if (TextUtils.isEmpty(appUserId)) {
                    appUserId = Constants.MAC;
                }
                if (StringUtils.isNotEmpty(appMenuId)) {
                    map.put("appMenuId",appMenuId);
                }
                // Always added, unlike appMenuId, which is left out when it is empty.
                map.put("appUserId",appUserId);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/interactive/getTurnResourceList",FCAlbumSongListBean.class,map, callBack);

    }
    //获取新闻转换音频列表
    @Override
    public void getTurnNewsList(Context context, final String appMenuId, final String pageIndex, CallBack<FCNewsListBean> callBack) {
        HashMap<String,String> map=HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("pageIndex",pageIndex);
                map.put("perPage","20");
                String appUserId = UserInfo.getUser().getId();
                if (TextUtils.isEmpty(appUserId)) {
                    appUserId = Constants.MAC;
                }
                if (StringUtils.isNotEmpty(appMenuId)) {
                    map.put("appMenuId",appMenuId);
                }
                map.put("appUserId",appUserId);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/interactive/getTurnNewsList",FCNewsListBean.class,map, callBack);

    }
}
