/*
 * Shows one web page in a WebView under a titled page, with JavaScript and DOM storage enabled.
 * The static type is set from the intent when the page is built and reset to empty in onDestroy.
 */
package com.dravovel.scyt.musichtml;

import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.PlainPage;

/**
 * 网页页面：显示 htmlurl 的网页，标题为 htmltitle。
 * type 为最近一次打开时的来源（"3"：启动页/弹窗活动，"4"：游戏等），没有时为 ""。
 */
public class MusicHtmlActivity extends CActivity {

	public static String type = "";

	private WebView webView;

	@Override
	protected void LoadFram() {
		String url = getIntent().getStringExtra("htmlurl");
		String title = getIntent().getStringExtra("htmltitle");
		String t = getIntent().getStringExtra("type");
		// A missing extra becomes "", so readers of type never see null.
		type = t == null ? "" : t;
		LinearLayout root = PlainPage.page(this, title);
		webView = new WebView(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		// A null or empty url leaves the WebView blank instead of loading anything.
		if (url != null && url.length() > 0) {
			webView.loadUrl(url);
		}
	}

	public String getUrl() {
		// Returns null until LoadFram has created the WebView.
		return webView == null ? null : webView.getUrl();
	}

	@Override
	public void onBackPressed() {
		// Back steps through the WebView history first and leaves the activity only from the first
		// page.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// Reset here, so with two of these activities open, closing either one clears type for
		// both.
		type = "";
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void setId() {
	}

	@Override
	protected void InitView() {
	}
}
