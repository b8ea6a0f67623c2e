/*
 * Opens a rules web page chosen by the ruleType intent extra. The value picks the header title and
 * is appended as a query parameter to the detail path under HttpClentLinkNet.BaseAddr, which the
 * CommonWebView then loads.
 */
package com.dravovel.xlyt.module.fans;

import android.os.Bundle;

import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.view.CommonWebView;

/**
 * 规则说明页
 */

public class RuleActivity extends AppActivity {
    private  CommonWebView webView;
    private String ruleType ="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege_rule);

        ruleType = getIntent().getStringExtra("ruleType");
        webView = (CommonWebView) findViewById(R.id.html);
        // ruleType must be present in the intent because equals is called on it. "" or "0" gives
        // the score title, "1" the growth rules, "2" the intimacy rules, and any other value sets
        // no header.
        if (ruleType.equals("") || ruleType.equals("0")) {
            initHeader("如何获取" + Constants.scoreName);
        } else {
            if (ruleType.equals("1")) {
                initHeader("成长值规则");

            } else if (ruleType.equals("2")) {
                initHeader("亲密度规则");
            }
        }
        webView.setVerticalScrollBarEnabled(false);
        String  url  =   HttpClentLinkNet.BaseAddr + "/appUser/detail?ruleType="+ruleType;

        webView.loadUrl(url);
        YLog.i("url===" + webView.getUrl());

    }


}
