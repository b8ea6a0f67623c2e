/*
 * Fetches the service menu with a default parameter map and decodes it into ServiceMenuBean.
 */
package com.dravovel.xlyt.Api.serviceMenu;

import android.content.Context;

import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.model.AppCallBack;

import java.util.HashMap;

/**
 * Service menu requests.
 */
public class ServiceMenuApi {

    /**
     * 服务列表
     */
    public void getServiceList(Context context, AppCallBack<ServiceMenuBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap();
        // The callback is the app's AppCallBack rather than the SDK CallBack that other Api
        // classes take.
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/serviceMenu/list",
                ServiceMenuBean.class, map, callBack);
    }
}
