/*
 * Wraps each anchor-related server endpoint in one method. Each method gathers the caller's
 * arguments into a parameter map through HttpMap.getMap and an HttpMap.Action callback. It then
 * passes that map, a URL made from the shared base address and an expected bean class to the
 * YRequest singleton, which answers through the caller's CallBack. No state is kept between calls
 * except the base address, so the methods can be called in any order. Most calls are POSTs; the
 * turn-host lookups use GET and the background change uploads a file with postFile.
 */
package com.dravovel.xlyt.Api.anchor;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YFile;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.Api.anchor.bean.AnchorBgBean;
import com.dravovel.xlyt.Api.anchor.bean.AnchorColumnInfo;
import com.dravovel.xlyt.Api.anchor.bean.AnchorDynamicListBean;
import com.dravovel.xlyt.Api.anchor.bean.AnchorFollowBean;
import com.dravovel.xlyt.Api.anchor.bean.AnchorInfo;
import com.dravovel.xlyt.Api.anchor.bean.AnchorListBean;
import com.dravovel.xlyt.Api.anchor.bean.AnchorProductListBean;
import com.dravovel.xlyt.Api.anchor.bean.FCAnchorListBean;
import com.dravovel.xlyt.Api.anchor.bean.FCAnchorTypeListBean;
import com.dravovel.xlyt.Api.anchor.bean.MShopListBean;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnchorListApi implements AnchorListDao {
    /**
     * Read once from HttpClentLinkNet.BaseAddr when the class loads; each endpoint path, such as
     * /interactive/followAnchor, is appended to it, so the full URL is base plus path.
     */
    private static final String httpUrl = HttpClentLinkNet.BaseAddr;
    @Override
    public void getBroadcastAnchor(Context context, final String broadcastId,final  String fId, final String userId,  CallBack callBack) {
        // The parameters are final because the anonymous HttpMap.Action reads them inside
        // addParams; values are put exactly as given, so a null id goes into the HashMap as a null
        // value.
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("broadcastId", broadcastId);
                map.put("fId", fId);
                map.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, httpUrl + "/interactive/getBroadcastAnchor", AnchorListBean.class,map, callBack);
    }

    @Override
    public void myFollowAnchor(Context context, final String fId, final String userId, CallBack callBack) {
        // This request and followAnchor are the only two in this class that pass a map type,
        // HttpMap.MapType.SIGN, to getMap.
        HashMap<String, String> map = HttpMap.getMap( HttpMap.MapType.SIGN,new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("fId", fId);
                map.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, httpUrl + "/interactive/myFollowAnchor", AnchorListBean.class,map, callBack);
    }

    @Override
    public void followAnchor(Context context, final String anchorId, final String type, final String userId, CallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN,new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("anchorId", anchorId);
                map.put("type", type);
                map.put("userId", userId);
            }
        });
        // The reply type differs from myFollowAnchor: AnchorFollowBean rather than AnchorListBean.
        YRequest.getInstance().post(context, httpUrl + "/interactive/followAnchor", AnchorFollowBean.class,map, callBack);
    }

    @Override
    public void getAnchorDynamicList(Context context, final String anchorId, final String fId, final String userId, CallBack callBack) {

        HashMap<String, String> map = HttpMap.getMap(new  HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("anchorId", anchorId);
                map.put("fId", fId);
                map.put("userId", userId);
            }
        });

        // The reply is read into AnchorDynamicListBean, the same type
        // getBroadcastAnchorDynamicList uses; that method keys on broadcastId and adds plateId
        // instead of sending anchorId.
        YRequest.getInstance().post(context, httpUrl + "/interactive/getAnchorDynamicList", AnchorDynamicListBean.class,map, callBack);
    }

    @Override
    public void getBroadcastAnchorDynamicList(Context context, final String broadcastId, final String fId, final String userId, final String plateId, CallBack callBack){
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("broadcastId",broadcastId);
                map.put("fId", fId);
                map.put("userId",userId);
                map.put("plateId",plateId);
            }
        });
        YRequest.getInstance().post(context, httpUrl + "/interactive/getBroadcastAnchorDynamicList", AnchorDynamicListBean.class,map, callBack);
    }
    @Override
    public void getAnchorProductList(Context context, final String anchorId,  CallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("anchorId",anchorId);
            }
        });
        // The path ends in getAnchorProduct, not getAnchorProductList as the method name reads;
        // the URL string is what is sent.
        YRequest.getInstance().post(context, httpUrl + "/interactive/getAnchorProduct", AnchorProductListBean.class,map, callBack);
    }

    @Override
    public void getAnchorInfo(Context context, final String anchorId, final String  userId, final String broadcastId, CallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("anchorId",anchorId);
                map.put("userId",userId);
                map.put("broadcastId",broadcastId);
                // sysCode is fixed to SCYT rather than supplied by the caller; this is the only
                // request in this class that adds a constant parameter.
                map.put("sysCode","SCYT");
            }
        });
        // Building the URL from HttpClentLinkNet.BaseAddr gives the same prefix as httpUrl,
        // because that field is a copy of it.
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/interactive/getAnchorPersonInfo", AnchorInfo.class,map, callBack);
    }

    @Override
    public void getAnchorColumnInfo(Context context, final String anchorId, CallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("anchorId",anchorId);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/interactive/getAnchorColumnInfo", AnchorColumnInfo.class,map, callBack);
    }

    @Override
    public void changeAnchorBg(Context context, final String anchorId, YFile bgImg, CallBack<AnchorBgBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("anchorId", anchorId);
            }
        });
        // postFile takes a list, so the single image is wrapped in a one-element list; a null
        // bgImg still becomes one null element, because ArrayList accepts nulls.
        List<YFile> fileList = new ArrayList<>();
        fileList.add(bgImg);
        YRequest.getInstance().postFile(context, httpUrl + "/interactive/changeAnchorBg", AnchorBgBean.class, map, fileList,callBack);
    }

    @Override
    public void getTurnHostTypeList(Context context, final String appMenuId, CallBack<FCAnchorTypeListBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {

                // A null appMenuId leaves the key out instead of adding it with a null value;
                // every other parameter in this class is put unconditionally.
                if (appMenuId != null){
                    map.put("appMenuId",appMenuId);
                }
            }
        });
        // Uses the GET form of YRequest instead of post; getTurnHostList does the same.
        YRequest.getInstance().get(context, httpUrl + "/hostTurn/hostTypeList", FCAnchorTypeListBean.class,map, callBack);
    }

    @Override
    public void getTurnHostList(Context context, final String typeId, CallBack<FCAnchorListBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("typeId", typeId);
            }
        });
        YRequest.getInstance().get(context, httpUrl + "/hostTurn/hostList", FCAnchorListBean.class,map, callBack);
    }

    @Override
    public void getMShopList(Context context, final String anchorId, CallBack<MShopListBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("anchorId", anchorId);
            }
        });
        // This path sits under /smartStore rather than /interactive, but it uses the same base
        // address and POST call as the anchor lookups.
        YRequest.getInstance().post(context, httpUrl + "/smartStore/getGoodListByAnchorId", MShopListBean.class,map, callBack);
    }
}
