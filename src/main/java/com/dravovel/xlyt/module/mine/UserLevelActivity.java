/*
 * Screen showing the user's level as a web page. The URL is built from the encrypted user id and
 * the current growth value. The header gets its own background colour and a question icon. Tapping
 * the icon opens the rule page with ruleType "1".
 */
package com.dravovel.xlyt.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.util.CryptUtil;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.fans.RuleActivity;
import com.dravovel.xlyt.view.CommonWebView;

public class UserLevelActivity extends AppActivity implements View.OnClickListener {

    @Bind(R.id.webView)
    CommonWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is in place while the base class's onCreate runs.
        setKeepStatusBarColor(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_score_main);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initHeader("我的等级", true);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.font_brown));
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.drawable.icon_question);
        rightImg.setOnClickListener(this);
        // The user id is passed through aesEncryptParameter before being placed in the query. The
        // growth value is inserted as is. Both are read once here, so the page is not rebuilt if
        // they change later.
        String url = HttpClentLinkNet.BaseAddr + "/appUser/growthValue?providerCode=2010&userId=" + CryptUtil.aesEncryptParameter(UserInfo.getUser().getId()) +
                "&growthValue=" + UserInfo.getUserLevelInfo().getGrowthValue() + "&version=4.0.0";
        webView.loadUrl(url);
        // Logs the URL the web view reports after loadUrl, which may differ from the string built
        // above.
        YLog.i("url===" + webView.getUrl());
    }

    @Override
    public void onClick(View v) {
        if (v == rightImg) {
            startActivity(new Intent(this, RuleActivity.class).putExtra("ruleType", "1"));
        }
    }
}
