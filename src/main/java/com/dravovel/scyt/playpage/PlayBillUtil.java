/*
 * Requests the programme list for a programme id over HTTP and delivers the parsed entries to a
 * PlayBillListener, which must be set before the response arrives. The response body is expected
 * to be JSON with an rt status field and a con field holding a JSON array of PlayBillMode objects.
 * Only an rt equal to "1" reaches the listener. Every path through the callbacks also dismisses
 * the shared wait dialog if it is showing.
 */
package com.dravovel.scyt.playpage;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class PlayBillUtil {
    
    private PlayBillListener playBillListener ;
    
    public PlayBillUtil(){
        
    }
    /**
     * 获取节目和列表播放的节目信息
     * @param programId
     */
    public  void getPlaybillList(String programId){
        // The request URL comes from HttpClentLinkNet, and results arrive only through the
        // callbacks below.
        String url = HttpClentLinkNet.getInstants().getLiveProgramList(programId);
        HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(url, new AjaxCallBack() {
            @Override
            public void onLoading(long count, long current) {
                super.onLoading(count, current);
            }

            @Override
            public void onSuccess(Object t) {
                // Starts empty and receives the parsed entries, so the listener always gets a
                // non-null list, which is empty when con parses to null.
                List<PlayBillMode> livePlayBill = new ArrayList<PlayBillMode>() ;
                if (t != null && StringUtils.isNotEmpty( t.toString())) {
                    String str = t.toString() ;
                    String js = str;
                    // 节目单数据
                    MyLog.i("server_port", "节目单>>>" + js);
                    try {
                        JSONObject cp = new JSONObject(js);
                        // Any other rt value skips the listener without error; a missing field or
                        // malformed JSON throws and lands in the catch.
                        if (cp.getString("rt").equals("1")) {
                            String jsonStr = cp.getString("con");
                            List<PlayBillMode> playbillList = new Gson().fromJson(jsonStr, new TypeToken<List<PlayBillMode>>() {}.getType());
                            if(playbillList!=null){
                                livePlayBill.addAll(playbillList);
                            }
                            playBillListener.setLiveProgram(livePlayBill);
                        }
                        if (DialogUtils.isShowWaitDialog()) {
                            DialogUtils.dismissDialog();
                        }
                    } catch (Exception e) {
                        if (DialogUtils.isShowWaitDialog()) {
                            DialogUtils.dismissDialog();
                        }
                    }
                } else {
                    Log.i("dev_tag", "收藏返回：t== " + t);
                    if (DialogUtils.isShowWaitDialog()) {
                        DialogUtils.dismissDialog();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                if (DialogUtils.isShowWaitDialog()) {
                    DialogUtils.dismissDialog();
                }
                super.onFailure(t, errorNo, strMsg);
            }

        });
    }



    public PlayBillListener getPlayBillListener() {
        return playBillListener;
    }

    public void setPlayBillListener(PlayBillListener playBillListener) {
        this.playBillListener = playBillListener;
    }

    /**
     * 回调函数，把查询到的节目单返回
     *
     */
    public static interface PlayBillListener {
        public void setLiveProgram(List<PlayBillMode> mode);
    }

}
