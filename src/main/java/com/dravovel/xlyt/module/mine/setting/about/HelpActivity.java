/*
 * Shows the page named by the intent's url extra, with JavaScript and DOM storage enabled. The
 * header comes from the title extra, or is empty when that extra is absent. A plain WebViewClient
 * keeps link navigation inside this view, and the back key steps back through its history before
 * leaving the screen.
 */
package com.dravovel.xlyt.module.mine.setting.about;

import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;

/**
 * 网页说明页（使用帮助、用户隐私政策、外链）：显示 intent 中 "url" 的网页，标题为 "title"
 */
public class HelpActivity extends AppActivity {
    private WebView webView;
    private String url;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.activity_privilege_rule);
        url = getIntent().getStringExtra("url");
        webView = (WebView) findViewById(R.id.html);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void InitView() {
        String title = getIntent().getStringExtra("title");
        initHeader(title == null ? "" : title);
        // A missing url leaves the web view blank instead of loading anything.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
