/*
 * Posts appraisals for a target to either the interactive endpoint or the live one. Both methods
 * build their map without MapType.SIGN, always send the literal sourceType "1" that callers cannot
 * change, and parse the reply as FlowerBean. They differ only in path, the added isGuard field and
 * the callback type.
 */
package com.dravovel.xlyt.Api.flower;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.model.AppCallBack;

import java.util.HashMap;

public class FlowerApi implements FlowerDao {


    @Override
    public void addAppraise(Context context, final String pId, final String targetType, final String type, final String userId, CallBack callback) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("pId", pId);//互动 id
                params.put("targetType", targetType);//目标类型
                params.put("type", type);//鲜花类型
                params.put("userId", userId);//用户id
                params.put("sourceType", "1");//来源类型
            }
        });

        String url = HttpClentLinkNet.BaseAddr + "/interactive/addAppraise";

        YRequest.getInstance().post(context, url, FlowerBean.class, map, callback);
    }

    /**
     * Same parameters as addAppraise plus isGuard, posted to /liveInteractive/addAppraise; the
     * callback is typed to FlowerBean.
     */
    public void addLiveAppraise(Context context,final String isGuard,final String pId,final String targetType,final String type,final String userId, AppCallBack<FlowerBean> callback) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("isGuard", isGuard);
                params.put("pId", pId);//互动 id
                params.put("targetType", targetType);//目标类型
                params.put("type", type);//鲜花类型
                params.put("userId", userId);//用户id
                params.put("sourceType", "1");//来源类型
            }
        });

        String url = HttpClentLinkNet.BaseAddr + "/liveInteractive/addAppraise";

        YRequest.getInstance().post(context, url, FlowerBean.class, map, callback);
    }

}
