/*
 * Dispatches requests from a web page's JavaScript bridge to app actions. handleRequest parses the
 * JSON string passed as methodName with Gson and reads its methodName field. It then routes to
 * sharing, storing a share configuration, opening login, jumping to an album, or a coin payment.
 * Results return through CallBack as the page-supplied callback name followed by a parenthesised
 * JSON object, ready to run as a call. The share configuration saved by setShareConfig lives only
 * in the instance that share reads, so both requests must reach the same JSManager.
 */
package com.dravovel.xlyt.util.js;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.album.AlbumApi;
import com.dravovel.xlyt.Api.qa.model.PayNoticeBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.view.DialogShow;

import java.util.HashMap;

public class JSManager {
    private JSShareBean jsShareBean;

    private JSManager() {
    }

    public static JSManager getInstance() {
        // Each call builds a fresh object, so a share configuration stored on one result is
        // invisible to another.
        return new JSManager();
    }

    public JSShareBean getJsShareBean() {
        return jsShareBean;
    }

    public void setJsShareBean(JSShareBean jsShareBean) {
        this.jsShareBean = jsShareBean;
    }

    public interface CallBack {
        void onCallBack(String callBackMethod);
    }

    public void handleRequest(final Context context, String methodName, final HashMap<String, String> map, final CallBack callBack) {
        if (TextUtils.isEmpty(methodName)) {
            return;
        }
        // The methodName argument is the whole JSON payload, not a bare name. Malformed JSON makes
        // Gson throw JsonSyntaxException.
        JSBaseBean baseBean = new Gson().fromJson(methodName, JSBaseBean.class);
        String callAppMethod = baseBean.getMethodName();
        if (TextUtils.isEmpty(callAppMethod)) {
            return;
        }
        if ("share".equals(callAppMethod)) {//分享
            share(context, map, callBack);
        } else if ("setShareConfig".equals(callAppMethod)) {//获取分享配置信息
            // The same payload is parsed again as the richer share type and kept for a later share
            // request.
            JSShareBean shareBean = new Gson().fromJson(methodName, JSShareBean.class);
            setJsShareBean(shareBean);
        } else if ("login".equals(callAppMethod)) {//去登录
            login(context);
        } else if ("jump".equals(callAppMethod)) {// 跳转
            // {id: 资源id, type: 类型(1:课程 2:专辑 3:语音 4:视频 5:文章), callback: '回调'}
            JSJumpBean jsJumpBean = new Gson().fromJson(methodName, JSJumpBean.class);
            // Only type "3" is handled. Other types are ignored without a callback.
            if (String.valueOf(3).equals(jsJumpBean.getType())) {
                // 跳转专辑
                // 语音类型
                JumpUtil.jumpAlbum(context, jsJumpBean.getId(), "2010", false);
            }
        } else if ("pay".equals(callAppMethod)) {
            //{title: 标题, img: 图片 , id: 内容资源id,amount: 金额，duration: 间隔(initial:初始 monthly:月 amount:时长), type: 类型(1:课程 2:专辑 3:语音 4:视频 5:文章), callback: '回调'}
            final JSBaseBean tempBaseBean = new Gson().fromJson(methodName, JSBaseBean.class);
            // 支付
            DialogShow.virtualCoinBuyDialog(context, 4, map.get("amount"),
                    map.get("title"), map.get("img"), "",
                    map.get("expireTime"), new DialogShow.ICallBack() {

                        @Override
                        public void onOkClick() {
                            buyAlbumCollection(context, map.get("amount"),
                                    map.get("id"), map.get("expireTime"), tempBaseBean.getCallback(), callBack);
                        }

                        @Override
                        public void onCancel() {
                            // 取消，回调支付
                            String callBackMethod = "({\"code\":100,\"message\":\"cancel\"})";
                            // Example: a callback "onPay" yields
                            // onPay({"code":100,"message":"cancel"}).
                            callBack.onCallBack(tempBaseBean.getCallback() + callBackMethod);
                        }
                    });
        }

    }

    public void share(final Context context, final HashMap<String, String> map, CallBack callBack) {
        PlayWxShareUtil
                .getInstance(context)
                .jsWebShare(jsShareBean, Integer.parseInt(map.get("channel")), map.get("id"),
                        Integer.parseInt(map.get("type")), new ShareUtil.OnPlatformClickListener() {
                            @Override
                            public void onPlatformClick() {
                                // A share event is recorded when the user taps a platform, not
                                // when the share completes.
                                AppUserRecord.record(context, "",
                                        AppUserRecord.ActionType.SHARE, map.get("id"), "", "", AppUserRecord.ObjType.EVENT);
                            }
                        }, callBack);
    }

    public void login(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    private void buyAlbumCollection(final Context context, String money, String albumId, String expireTime, final String callBackName, final CallBack callBack) {
        // The wait dialog is closed in onNull and onResultOk.
        DialogUtils.showWaitDialog(context, "正在努力加载中");
        AlbumApi payApi = new AlbumApi();
        payApi.payAlbumCollection(context, UserInfo.getUser().getId(), money, albumId, expireTime,
                new com.hzlh.sdk.net.CallBack<PayNoticeBean>(context) {

                    @Override
                    public void onNull() {
                        super.onNull();
                        DialogUtils.dismissDialog();
                        // 支付失败，回调支付
                        String callBackMethod = "({\"code\":400,\"message\":\"fail\"})";
                        // An empty response is reported to the page as code 400.
                        callBack.onCallBack(callBackName + callBackMethod);
                    }

                    @Override
                    public void onResultOk(PayNoticeBean result) {
                        super.onResultOk(result);
                        DialogUtils.dismissDialog();
                        // 支付成功，回调支付
                        String callBackMethod = "({\"code\":200,\"message\":\"success\"})";
                        // Success reports code 200 to the page before the toast and balance
                        // update.
                        callBack.onCallBack(callBackName + callBackMethod);

                        YToast.shortToast(context, R.string.pay_success);
                        //余额变化
                        if (StringUtils.isNotEmpty(String.valueOf(result.getBalance()))) {
                            // The stored money is replaced by the server's balance, cast to long.
                            UserInfo.setMoney((long) result.getBalance());
                        }

                    }

                    @Override
                    public void onResultError(PayNoticeBean result) {
                        super.onResultError(result);
                        // Shows the server's description of the error.
                        YToast.shortToast(context, result.getDes());
                    }
                });
    }
    public interface AppCallBack {
        void onCallBack();
    }
}
