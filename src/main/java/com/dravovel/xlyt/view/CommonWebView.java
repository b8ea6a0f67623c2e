/*
 * WebView set up for in-app pages: JavaScript and DOM storage on, wide viewport with overview
 * zoom, default caching, and a client that keeps http(s) links inside this view. All three
 * constructors run the same init.
 */
package com.dravovel.xlyt.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 应用内网页：开启 js、本地存储，页面内链接在本 WebView 中打开
 */
public class CommonWebView extends WebView {

    public CommonWebView(Context context) {
        super(context);
        init();
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_DEFAULT uses cached data while it is valid and fetches from the network otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        setWebViewClient(new CommonWebViewClient());
        setWebChromeClient(new WebChromeClient());
    }
}
