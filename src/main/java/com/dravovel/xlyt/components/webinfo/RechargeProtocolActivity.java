/*
 * Shows a recharge-agreement page in a web view. onCreate sets the layout and header, prepares the
 * web view through the parent, and loads a fixed address built from a configured host. Progress
 * callbacks reveal the view once loading is nearly complete.
 */
package com.dravovel.xlyt.components.webinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.util.InputMethodUtils;

public class RechargeProtocolActivity extends FilePickWebActivity{

    private String url = HttpClentLinkNet.RECHARGE_PROTOCOL_IP + "contract/charge?providerCode=2010&platform=android";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_protocol);
        initHeader("充值协议");
        initWebView();

        webView.setVerticalScrollBarEnabled(false);
        webView.loadUrl(url);
        YLog.d("充值协议URL:" + url);
    }

    @Override
    int getWebViewId() {
        return R.id.html;
    }

    @Override
    protected void progressChanged(WebView view, int newProgress) {
        super.progressChanged(view, newProgress);
        YLog.i("newProgress = " + newProgress);
        // The web view is made visible here only once progress exceeds 90, so a report of 95 shows
        // it and a report of 90 does not.
        if (newProgress > 90) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        // The soft keyboard is hidden after the parent's finish, so any keyboard raised by the
        // page closes as the screen leaves.
        super.finish();
        InputMethodUtils.hide(this);
    }

}
