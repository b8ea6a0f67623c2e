/*
 * Loads http and https links in the same WebView and returns true to mark them handled; for null
 * or any other scheme it returns false, and the WebView proceeds on its own.
 */
package com.dravovel.xlyt.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 应用内网页的 WebViewClient：http(s) 链接在当前 WebView 中打开
 */
public class CommonWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            view.loadUrl(url);
            return true;
        }
        return false;
    }
}
