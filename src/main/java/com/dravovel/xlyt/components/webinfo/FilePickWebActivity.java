/*
 * Configures the WebView with JavaScript, DOM storage, wide viewport, overview mode and file
 * access, and routes chrome-client events to overridable hooks. When a page asks for a file, the
 * system picker opens for images. In onActivityResult the chosen Uri, or null, goes back to the
 * page through the stored callback. EventBus registration is settled in onPostCreate, after every
 * onCreate has run.
 */
package com.dravovel.xlyt.components.webinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 网页页面的基类：初始化页面中的 WebView 和加载进度条，处理网页中的选择文件（input type=file）
 * 和全屏视频。子类给出 WebView 的 id，在 setContentView 之后调用 initWebView。
 */
public abstract class FilePickWebActivity extends AppActivity {
    /**
     * Request code that onActivityResult uses to tell the file picker's result apart from other
     * results.
     */
    private static final int REQUEST_FILE_PICK = 0x1001;

    protected WebView webView;
    protected ProgressBar mProgressBar;
    /**
     * The page's pending file-chooser callback. At most one is held, and it is cleared once
     * answered.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * 页面中 WebView 的 id
     */
    abstract int getWebViewId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 子类在各自的 onCreate 中自行注册 EventBus；没有自行注册的子类在 onPostCreate 中注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The check avoids registering twice when a subclass already registered in its own
        // onCreate; EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void initWebView() {
        // If the content view has no view with this id, webView is null and getSettings below
        // throws.
        webView = (WebView) findViewById(getWebViewId());
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The progress bar is optional. Layouts without progress_bar leave mProgressBar null, so
        // hooks that use it must check for null.
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // An earlier request is answered with null first, because an unanswered callback
                // stops the WebView from opening further file choosers.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Only images are offered, whatever accept types the page requested in params.
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_FILE_PICK);
                // Returning true tells the WebView that this code will answer the callback.
                return true;
            }
        });
    }

    /**
     * 网页加载进度变化
     */
    protected void progressChanged(WebView view, int newProgress) {
    }

    /**
     * 网页请求全屏显示（视频）
     */
    protected void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    /**
     * 网页退出全屏
     */
    protected void hideCustomView() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_PICK) {
            if (filePathCallback != null) {
                Uri[] result = null;
                // A cancelled pick, or one without a data Uri, gives null, which tells the page
                // nothing was chosen. At most one Uri is returned.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    result = new Uri[]{data.getData()};
                }
                filePathCallback.onReceiveValue(result);
                // Cleared so a later chooser request starts fresh and the old callback is never
                // answered twice.
                filePathCallback = null;
            }
        }
    }
}
