/*
 * Sends three ranking requests through the shared YRequest singleton, and each response is parsed
 * into the bean class passed with it. Each method puts its arguments into a String-to-String map
 * through an anonymous HttpMap.Action and posts that map to a path under
 * HttpClentLinkNet.BaseAddr. The result reaches the caller only through the CallBack. The
 * arguments are final because the anonymous Action captures them.
 */
package com.dravovel.xlyt.Api.rank;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.Api.anchor.bean.FansListBean;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

public class RankApi implements RankDao{
    /**
     * Posts to the anchor ranking path. The map holds three keys: pageIndex, rankingType and type.
     */
    @Override
    public void getAnchorRanking(Context context, final int pageIndex, final String rankingType, final String type, CallBack<AnchorRankBean> callBack) {
        String url=HttpClentLinkNet.BaseAddr + "/liveInteractive/anchorRanking";
        HashMap<String,String> map= HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // The map holds only strings, so the int page number is converted, for example 2
                // becomes "2".
                map.put("pageIndex", String.valueOf(pageIndex));
                map.put("rankingType", rankingType);
                map.put("type", type);
            }
        });
        YRequest.getInstance().post(context,url,AnchorRankBean.class,map,callBack);
    }


    /**
     * Same form as getAnchorRanking but for the column ranking path. The response is parsed as
     * ColumnRankBean.
     */
    @Override
    public void getColumnRanking(Context context, final int pageIndex, final String rankingType, final String type, CallBack<ColumnRankBean> callBack) {
        String url=HttpClentLinkNet.BaseAddr + "/liveInteractive/columnRanking";
        HashMap<String,String> map= HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("pageIndex", String.valueOf(pageIndex));
                map.put("rankingType", rankingType);
                map.put("type", type);
            }
        });
        YRequest.getInstance().post(context,url,ColumnRankBean.class,map,callBack);
    }

    /**
     * Unlike the other two methods, this one takes type before rankingType, adds anchorId and the
     * fixed sysCode "SCYT", and uses the reward path. Callers must keep that argument order,
     * because swapping the two strings sends them under the wrong keys.
     */
    @Override
    public void getFansRankings(Context context, final int pageIndex, final String anchorId,final String type, final String rankingType, CallBack<FansListBean> callBack) {
        HashMap<String,String> map= HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("pageIndex", String.valueOf(pageIndex));
                map.put("anchorId", anchorId);
                map.put("rankingType", rankingType);
                map.put("sysCode", "SCYT");
                map.put("type", type);
            }
        });
        YRequest.getInstance().post(context,HttpClentLinkNet.BaseAddr + "/reward/Rankings",FansListBean.class,map,callBack);
    }


}
