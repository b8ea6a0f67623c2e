/*
 * Opens a web page for a logged-in user and appends the user's id, nickname and avatar, plus an
 * MD5 token computed over those values. When no user is logged in, it starts the login screen. On
 * return it either loads the signed page or closes. A header button shares a link, and the
 * matching share-complete event calls back into the page's script.
 */
package com.dravovel.xlyt.components.webinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.ShareCompleteEvent;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.MD5Util;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.ViewUtil;

import java.net.URLEncoder;

import org.greenrobot.eventbus.Subscribe;

public class SaBiWebActivity extends FilePickWebActivity implements View.OnClickListener {

    private String url;
    private String linkUrl;
    private String title;
    private String picAddress;
    private static final String APP_ID = "YOUR_APP_ID";
    /**
     * Static, so every instance shares it. When a new url is empty or has no slash, the value from
     * an earlier screen is kept.
     */
    private static String GAME_ID = "";
    private static final String PRIVATE_TOKEN = "YOUR_PRIVATE_TOKEN";
    /**
     * Set when onCreate starts the login screen. onRestart and onResume read it to decide between
     * closing the screen and loading the page.
     */
    private boolean isToLogin = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web_sabi);
        ButterKnife.bind(this);
        initWebView();
        url = getIntent().getStringExtra("url");
        linkUrl = getIntent().getStringExtra("linkUrl");
        title = getIntent().getStringExtra("title");
        picAddress = getIntent().getStringExtra("pic");
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            GAME_ID = url.substring(url.lastIndexOf("/") + 1);
        }
        initHead(title);
        if (UserInfo.isLogin()) {
            webView.loadUrl(getUrl(UserInfo.getUser().getId()));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            isToLogin = true;
        }
    }

    private void initHead(String title) {
        initHeader(title);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(this);
        if (ViewUtil.isWhiteTheme()) {
            rightImg.setImageResource(R.drawable.ic_share);
        } else {
            rightImg.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_share)));
        }
    }


    @Override
    int getWebViewId() {
        return R.id.webView;
    }

    @Subscribe
    public void onEvent(ShareCompleteEvent event) {
        // Type 17 is the share type that onClick passes, so completing that share calls the page's
        // onAppShare script function.
        if (event.getType() == 17) {
            YLog.e("通知24，撒币生命值加1");
            webView.loadUrl("javascript:onAppShare()");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onRestart. On return from login with a signed-in user, the page is loaded
        // once and the flag is cleared so later resumes do not reload it.
        if (UserInfo.isLogin() && isToLogin) {
            webView.loadUrl(getUrl(UserInfo.getUser().getId()));
            isToLogin = false;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the login screen without a signed-in user closes this screen.
        if (!UserInfo.isLogin() && isToLogin) {
            isToLogin = false;
            finish();
        }
    }



    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.reload();
        }
        super.onDestroy();
    }

    private String getUrl(String uId) {
        String token = getToken(getRawStr(uId));
        String paramUrl = getParams(uId);
        // The result is the url, then the query from getParams ending in "&token=", then the hash,
        // e.g. ".../g/123?appid=...&uid=7&nickname=...&headimgurl=...&token=<md5>".
        return url + paramUrl + token;
    }

    private String getParams(String uId) {
        String token = "";
        // A url that already has a query gets the parameters appended after "&". Otherwise "?"
        // starts the query.
        if (url.contains("?")) {
            token = "&appid=" + APP_ID + "&uid=" + uId + "&nickname=" + URLEncoder.encode(UserInfo.getUser().getNickName())
                    + "&headimgurl=" + URLEncoder.encode(UserInfo.getUser().getIcon()) + "&token=";
        } else {
            token = "?appid=" + APP_ID + "&uid=" + uId + "&nickname=" + URLEncoder.encode(UserInfo.getUser().getNickName())
                    + "&headimgurl=" + URLEncoder.encode(UserInfo.getUser().getIcon()) + "&token=";
        }
        return token;
    }

    private String getRawStr(String uId) {
        // The fields are concatenated raw, in a different order from the query, and the token is
        // the MD5 of this string. Changing the order or any value changes the token.
        String rawStr = APP_ID + GAME_ID + UserInfo.getUser().getIcon()
                + UserInfo.getUser().getNickName() + uId + PRIVATE_TOKEN;

        return rawStr;
    }

    private String getToken(String rawStr) {
        String token = MD5Util.MD5(rawStr);
        return token;
    }

    @Override
    public void onClick(View v) {
        if (v == rightImg) {
            // Shares linkUrl with the given picture and title, using share type 17. The
            // platform-click callback does nothing here.
            PlayWxShareUtil.getInstance(this).wxWebShare(
                    linkUrl, picAddress,
                    title, "我在熊猫听听参与活动领福利，你来不？",
                    0, "", 17,
                    new ShareUtil.OnPlatformClickListener() {
                        @Override
                        public void onPlatformClick() {

                        }
                    });
        }
    }
}
