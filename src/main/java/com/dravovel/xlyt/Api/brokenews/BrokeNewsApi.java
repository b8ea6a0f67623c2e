/*
 * Sends the broke-news list, publish, detail and delete requests. Each method fills a parameter
 * map through an HttpMap.Action and appends an endpoint path under /broke to
 * HttpClentLinkNet.BaseAddr. It then POSTs the request through the YRequest singleton, whose reply
 * reaches the caller's typed CallBack. The class holds no state, so the calls do not depend on
 * each other.
 */
package com.dravovel.xlyt.Api.brokenews;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

public class BrokeNewsApi implements BrokeNewsDao {

    @Override
    public void getBrokeNewsList(Context context, final String fId, final String userId, CallBack<BrokeNewsListBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("fId", fId);
                map.put("userId", userId);
                // Only the two list queries add a fixed sysCode of SCYT; publish, detail and
                // delete send no sysCode.
                map.put("sysCode", "SCYT");
            }
        });

        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/broke/brokeNewsList", BrokeNewsListBean.class, map, callBack);
    }

    @Override
    public void getMyBrokeNewsList(Context context, final String fId, final String userId, final String isAnchorperson, CallBack<BrokeNewsListBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("fId", fId);
                map.put("userId", userId);
                // isAnchorperson is forwarded as the caller's string without any check.
                map.put("isAnchorperson", isAnchorperson);
                map.put("sysCode", "SCYT");


            }
        });

        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/broke/myBrokeNewsList", BrokeNewsListBean.class, map, callBack);
    }

    @Override
    public void publishBrokeNews(Context context, final String brokeAutherId, final String brokeContent, final String brokeLogo, final String brokeTitle, final String isAnchorperson, CallBack<BaseBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("brokeAutherId", brokeAutherId);
                map.put("brokeContent", brokeContent);
                // brokeLogo goes out here as one string, while BrokeNewsBean reads the same field
                // back as a list of ImgListBean.
                map.put("brokeLogo", brokeLogo);
                map.put("brokeTitle", brokeTitle);
                map.put("isAnchorperson", isAnchorperson);

            }
        });
        // The reply is read as the shared BaseBean, as it is for deleteBrokeNews, rather than as a
        // broke-news bean.
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/broke/publishBrokeNews", BaseBean.class, map, callBack);
    }

    @Override
    public void getBrokeNewsDetail(Context context, final String brokeId, final String userId, CallBack<BrokeNewsDetailBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("brokeId", brokeId);
                map.put("userId", userId);
            }
        });
        // Detail sends a userId alongside brokeId, unlike deleteBrokeNews, which sends brokeId
        // alone.
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/broke/brokeNewsDetail", BrokeNewsDetailBean.class, map, callBack);
    }

    @Override
    public void deleteBrokeNews(Context context, final String brokeId, CallBack<BaseBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("brokeId", brokeId);
            }
        });
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/broke/deleteBrokeNews", BaseBean.class, map, callBack);
    }
}
