/*
 * Declares the anchor requests that AnchorListApi implements; each takes a Context, string
 * parameters and a CallBack that receives the server reply.
 */
package com.dravovel.xlyt.Api.anchor;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.YFile;
import com.dravovel.xlyt.Api.anchor.bean.AnchorBgBean;
import com.dravovel.xlyt.Api.anchor.bean.FCAnchorListBean;
import com.dravovel.xlyt.Api.anchor.bean.FCAnchorTypeListBean;
import com.dravovel.xlyt.Api.anchor.bean.MShopListBean;

/**
 * Only the last four methods give CallBack a type argument naming the reply bean; the rest take a
 * raw CallBack, so callers get no compile-time check of the reply type.
 */
public interface AnchorListDao {

    void getBroadcastAnchor(Context context, String broadcastId, String fId, String userId,CallBack callBack);

    void myFollowAnchor(Context context, String fId, String userId,CallBack callBack);

    void followAnchor(Context context, String anchorId, String type, String userId,CallBack callBack);

    void getAnchorDynamicList(Context context, String anchorId, String fId, String userId, CallBack callBack);

    void getBroadcastAnchorDynamicList(Context context,String broadcastId,  String fId, String userId,  String plateId, CallBack callBack);

    void getAnchorProductList(Context context,String anchorId,  CallBack callBack);

    void getAnchorInfo(Context context,String anchorId,String userId,String broadcastId, CallBack callBack);

    void getAnchorColumnInfo(Context context ,String anchorId, CallBack callBack);

    /**
     * bgImg is uploaded as a file part, while anchorId is sent as an ordinary parameter.
     */
    void changeAnchorBg(Context context, String anchorId ,YFile bgImg,  CallBack<AnchorBgBean> callBack);

    void getTurnHostTypeList(Context context, String appMenuId, CallBack<FCAnchorTypeListBean> callBack);

    void getTurnHostList(Context context, String typeId,CallBack<FCAnchorListBean> callBack);

    void getMShopList(Context context, String anchorId, CallBack<MShopListBean> callBack);
}
