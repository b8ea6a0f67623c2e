/*
 * Wraps three anchor-post endpoints under HttpClentLinkNet.BaseAddr. Each method puts its
 * arguments into a parameter map through an HttpMap.Action callback. It then passes the map to the
 * shared YRequest instance as a POST, naming the bean class the reply is parsed into for the
 * caller's CallBack. The class keeps no state, so the calls can come in any order.
 */
package com.dravovel.xlyt.Api.dynamic;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.Api.dynamic.bean.DynamicInfoBean;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

/**
 * 主播动态接口：动态详情、删除动态、发布动态
 */
public class DynamicApi {

    /**
     * 动态详情；userId 为登录用户 id，未登录时为设备 MAC
     */
    public void getAnchorDynamicInfo(Context context, final String dynamicId, final String userId, CallBack<DynamicInfoBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("dynamicId", dynamicId);
                map.put("userId", userId);
            }
        });
        // The reply reaches callBack as a DynamicInfoBean, and its object field holds the post.
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/interactive/getAnchorDynamicInfo", DynamicInfoBean.class, map, callBack);
    }

    /**
     * 删除主播自己的动态
     */
    public void delAnchorDynamic(Context context, final String dynamicId, final String anchorId, CallBack<BaseBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("dynamicId", dynamicId);
                map.put("anchorId", anchorId);
            }
        });
        // Both the post id and the anchor id are sent, so the caller passes the anchor who owns
        // the post.
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/interactive/delAnchorDynamic", BaseBean.class, map, callBack);
    }

    /**
     * 发布动态：type "0" 图文，"1" 链接；imgList 为上传后的图片列表
     */
    public void createDynamic(Context context, final String anchorId, final String content, final String imgList,
                              final String cover, final String linkUrl, final String title, final String type,
                              CallBack<BaseBean> callBack) {
        // All seven arguments are put under keys of the same name whatever type holds. A picture
        // post ("0") still sends linkUrl and title entries, and a link post ("1") still sends
        // imgList.
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("anchorId", anchorId);
                map.put("content", content);
                map.put("imgList", imgList);
                map.put("cover", cover);
                map.put("linkUrl", linkUrl);
                map.put("title", title);
                map.put("type", type);
            }
        });
        // The path is createAnchorDynamic, which differs from the method name createDynamic.
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/interactive/createAnchorDynamic", BaseBean.class, map, callBack);
    }
}
