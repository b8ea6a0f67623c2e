/*
 * Hosts a mall page from the Youzan SDK in a web view and answers the SDK's callbacks. LoadFram
 * binds the header buttons and an overlay menu and picks the start url. initWebView then installs
 * a JavaScript bridge, extends the user agent and loads the page. The page asks for user details
 * through onCheckUserInfo, reports readiness through onWebReady, and sends share data through
 * onGetShareData, which hands it to the share utility. Back navigation steps through the web
 * history before closing the screen.
 */
package com.dravovel.xlyt.components.webinfo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hzlh.sdk.util.ActivityStackManager;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.homepage.MainActivitys;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.ViewUtil;
import com.youzan.sdk.YouzanJsBridge;
import com.youzan.sdk.YouzanJsHandler;
import com.youzan.sdk.YouzanJsHelper;
import com.youzan.sdk.YouzanShareData;

import java.util.HashMap;

public class YouzanActivity extends AppActivity implements YouzanJsHandler, View.OnClickListener {

    private static final String APP_VERSION = "1.0";


    /**
     * Appended to the web view's user agent in initWebView, together with APP_VERSION.
     */
    private String APP_YOUZAN_UA = "kdtunion_xiongmaotingting";

    private WebView webView;
    private YouzanJsBridge youzanJsBridge;
    /**
     * Set by onWebReady. Only onCreateOptionsMenu reads it.
     */
    private boolean isReadyForShare = false;
    private LinearLayout load_fail_lly;
    private RelativeLayout imag_bg;
    private RelativeLayout share_html;
    private RelativeLayout comment_html;
    private RelativeLayout refresh_html;
    private RelativeLayout home_html;
    private String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each comparison is between two fixed strings, so the second branch is taken and the
        // "user_name" extra is not read.
        if ("sc".equals("fs")) {
            APP_YOUZAN_UA = "kdtunion_xiongmaotingting";
        } else if ("sc".equals("sc")) {
            APP_YOUZAN_UA = "kdtunion_xiongmaotingting";
        } else if ("sc".equals("xl")) {
            APP_YOUZAN_UA = "lantianyunting";
        } else {
            APP_YOUZAN_UA = getIntent().getStringExtra("user_name");//以及其他版本UA
        }
    }

    @Override
    protected void LoadFram() {
        setContentView(R.layout.layout_youzan);
        load_fail_lly = (LinearLayout) findViewById(R.id.load_fail_lly);
        load_fail_lly.setOnClickListener(this);
        imag_bg = (RelativeLayout) findViewById(R.id.imag_bg);
        imag_bg.setOnClickListener(this);
        share_html = (RelativeLayout) findViewById(R.id.share_html);
        share_html.setOnClickListener(this);
        share_html.setVisibility(View.GONE);
        comment_html = (RelativeLayout) findViewById(R.id.comment_html);
        comment_html.setOnClickListener(this);
        comment_html.setVisibility(View.GONE);
        refresh_html = (RelativeLayout) findViewById(R.id.refresh_html);
        refresh_html.setOnClickListener(this);
        home_html = (RelativeLayout) findViewById(R.id.home_html);
        home_html.setOnClickListener(this);

        getIntent().getStringExtra("htmltitle");
        // An absent or empty "url" extra falls back to the fixed mall address. The load-failure
        // panel reloads this same url.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            url = getIntent().getStringExtra("url");
        } else {
            url = "http://kdt.im/mEpgh66QE";
        }
        initHead();
        initWebView();

    }

    private void initHead() {
        initHeader("商城");
        backImg.setOnClickListener(this);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(this);

        if (ViewUtil.isWhiteTheme()) {
            rightImg.setImageResource(R.drawable.ic_chatroom_menu_more);
        } else {
            rightImg.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_chatroom_menu_more)));
        }
    }

    @Override
    protected void InitView() {

    }

    private final YouzanWebViewClient youzanWebViewClient = new YouzanWebViewClient();

    private void initWebView() {
        webView = (WebView) findViewById(R.id.html);
        youzanJsBridge = new YouzanJsBridge(this);
        webView.setWebViewClient(youzanWebViewClient);
        // The bridge is registered under the name "androidJS", which page scripts use to reach it.
        webView.addJavascriptInterface(youzanJsBridge, "androidJS");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // For example, a default agent "Mozilla/5.0 ..." becomes "Mozilla/5.0 ...
        // kdtunion_xiongmaotingting 1.0".
        String youzanUA = webView.getSettings().getUserAgentString() + " " + APP_YOUZAN_UA + " " + APP_VERSION;
        settings.setUserAgentString(youzanUA);

        webView.setWebChromeClient(new YouzanWebChromeClient());
        webView.setWebViewClient(youzanWebViewClient);
        webView.loadUrl(url);
    }


    private class YouzanWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 将 webview 标识为已准备完成
            YouzanJsHelper.setWebReady(view);
            // The header shows the finished page's title. onReceivedTitle may already have set it
            // earlier in the load.
            titleTxt.setText(view.getTitle());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            YLog.i("youzan url=" + url);
            // The helper decides whether the address is a payment link it handles itself. Its
            // result is returned unchanged, so true stops the web view from loading the address
            // and false lets it load.
            return YouzanJsHelper.handlerWapWeixinPay(YouzanActivity.this, url);
        }
    }

    public class YouzanWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Null or empty titles are ignored, so the header keeps its previous text.
            if (title != null && !title.equals("")) {
                titleTxt.setText(title);
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history and leaves the screen only when there is no
        // history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The share menu entry is added only if onWebReady has already set the flag.
        if (isReadyForShare) {
            menuInflater.inflate(R.menu.main, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_settings) {
            YouzanJsHelper.sharePage(webView);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 商城请求用户信息时调用，通过 YouzanJsHelper#passUserInfoToJs 把用户信息传给页面
     */
    @Override
    public void onCheckUserInfo() {
        // With a logged-in user, the profile fields are passed. Without one, the device serial is
        // sent as the id, with fixed values for the rest.
        if (Constants.userMode != null){
            String userId = Constants.userMode.getId();
            String nickName = Constants.userMode.getName();
            String name = Constants.userMode.getNickName();
            String telephone = Constants.userMode.getPhone();
            // The stored sex is a numeric string shifted up by one, so "0" becomes 1 and "1"
            // becomes 2. A non-numeric value makes parseInt throw.
            int gender = Integer.parseInt(Constants.userMode.getSex()) + 1;
            String avatar = Constants.userMode.getIcon();
            parseDataToJs(userId, name, nickName, gender, telephone, avatar);
        } else {
            String SerialNumber = Build.SERIAL;
            parseDataToJs(SerialNumber, "unknown", "unknown", 1, "12345678911", "");
        }
    }

    private void parseDataToJs(final String userId, final String nickName, final String userName, final int gender, final String telephone, final String avatar) {
        // The JavaScript call is posted to the web view so it runs on the UI thread, whichever
        // thread delivered the callback.
        webView.post(new Runnable() {
            @Override
            public void run() {
                YouzanJsHelper.passUserInfoToJs(webView, userId, nickName, userName, gender, telephone, avatar);
            }
        });
    }

    /**
     * 商城 webView 准备完成，此时可以分享
     */
    @Override
    public void onWebReady() {
        isReadyForShare = true;
    }

    /**
     * 在商城界面点击分享时触发此回调
     *
     * @param youzanShareData 商城传过来的分享数据
     */
    @Override
    public void onGetShareData(YouzanShareData youzanShareData) {

        String title = youzanShareData.getTitle();
        String desc = youzanShareData.getDesc();
        String link = youzanShareData.getLink();
        String imageUrl = youzanShareData.getImgUrl();

        // Uses share type 6. The platform callback records a share action for the market object.
        PlayWxShareUtil.getInstance(this).wxWebShare(link, imageUrl,
                title, desc, 0, "", 6, new ShareUtil.OnPlatformClickListener() {
                    @Override
                    public void onPlatformClick() {
                        AppUserRecord.record(YouzanActivity.this, "", AppUserRecord.ActionType.SHARE, "", "", "", AppUserRecord.ObjType.MARKET);
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.right_img:
                // The more button only reveals the overlay. The overlay's own buttons then act and
                // hide it again.
                imag_bg.setVisibility(View.VISIBLE);
                break;
            case R.id.refresh_html:
                imag_bg.setVisibility(View.GONE);
                // Reloads whatever address is currently shown, not the starting url.
                webView.loadUrl(webView.getUrl());
                break;
            case R.id.home_html:
                Intent intent = new Intent(YouzanActivity.this, MainActivitys.class);
                // CLEAR_TOP removes activities above an existing main screen instead of stacking a
                // new one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ActivityStackManager.getInstance().popOtherActivity(MainActivitys.class);
                break;
            case R.id.imag_bg:
                imag_bg.setVisibility(View.GONE);
                break;
            case R.id.share_html:
                imag_bg.setVisibility(View.GONE);
                YouzanJsHelper.sharePage(webView);
                break;
            case R.id.load_fail_lly:
                // Hides the failure panel and retries the starting url.
                load_fail_lly.setVisibility(View.GONE);
                webView.loadUrl(url);
                break;
        }
    }


    private HashMap<String, String> url_title = new HashMap<>();

    public String getUrlTitle(String url) {
        // Returns null for any url that has no entry.
        return url_title.get(url);
    }
}
