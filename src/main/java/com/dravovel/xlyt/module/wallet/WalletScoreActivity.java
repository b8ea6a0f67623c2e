/*
 * Shows the user's level and points page in a web view. A question icon in the header opens the
 * points rules screen, and a script bridge lets the page open the points record screen.
 */
package com.dravovel.xlyt.module.wallet;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.view.CommonWebView;

/**
 * @Description:等级积分
 */
public class WalletScoreActivity extends AppActivity implements View.OnClickListener {
    @Bind(R.id.webView)
    CommonWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_score_main);
        // Binding has to follow setContentView so the webView field resolves against the inflated
        // layout, and initView relies on that field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initHeader("我的等级");
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.drawable.icon_question);
        rightImg.setOnClickListener(this);
        // The object is registered before loadUrl so the page can see control on its first load.
        webView.addJavascriptInterface(new JsInteration(), "control");
        webView.loadUrl(HttpClentLinkNet.BaseAddr + "/appUser/integral?providerCode=2010&userId=" + UserInfo.getUser().getId());
        YLog.i("url===" + webView.getUrl());
    }

    @Override
    public void onClick(View v) {
        if (v == rightImg) {
            startActivity(WalletScoreRuleActivity.class);
        }
    }

    private class JsInteration {
        //跳转积分流水
        @JavascriptInterface
        public void gotoIntegral() {
            startActivity(WalletScoreRecordActivity.class);
        }
    }

}
