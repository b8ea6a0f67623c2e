// Stand-in for the Youzan shop SDK (com.youzan.sdk): YouzanJsHelper, the app's calls into a shop
// page. The stand-in talks to the page only through the bridge named "androidJS"; it passes no
// user data on and pays nothing (WeChat wap-pay links are swallowed, so an order stays unpaid).
package com.youzan.sdk;

import android.app.Activity;
import android.webkit.WebView;

public class YouzanJsHelper {

    /** The page has loaded: tell the app it may share. */
    public static void setWebReady(WebView webView) {
        webView.loadUrl("javascript:window.androidJS && androidJS.webReady()");
    }

    /** Asks the page for its share data, answered through YouzanJsBridge.returnShareData. */
    public static void sharePage(WebView webView) {
        webView.loadUrl("javascript:window.androidJS && androidJS.returnShareData(JSON.stringify({"
                + "title: document.title, desc: '', link: location.href, img_url: ''}))");
    }

    /** No shop account exists behind the stand-in, so the user data is not passed on. */
    public static void passUserInfoToJs(WebView webView, String userId, String nickName, String userName,
                                        int gender, String telephone, String avatar) {
    }

    /** True (handled) for a WeChat wap-pay link, which is dropped: nothing is paid. */
    public static boolean handlerWapWeixinPay(Activity activity, String url) {
        return url != null && url.startsWith("weixin://wap/pay");
    }
}
