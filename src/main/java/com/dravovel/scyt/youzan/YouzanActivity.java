/*
 * Shows the web page from the url extra inside a plain page titled by htmltitle, with JavaScript
 * enabled; an absent or empty url leaves the view blank.
 */
package com.dravovel.scyt.youzan;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.PlainPage;

/**
 * 微商城页面：显示 url 的网页，标题为 htmltitle
 */
public class YouzanActivity extends CActivity {

	private WebView webView;

	@Override
	protected void LoadFram() {
		LinearLayout root = PlainPage.page(this, getIntent().getStringExtra("htmltitle"));
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		webView.setWebViewClient(new WebViewClient());
		root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		String url = getIntent().getStringExtra("url");
		if (url != null && url.length() > 0) {
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			// Destroys the WebView along with the page to release its resources.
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
