/*
 * Share screen showing the name passed as wxshare, or titleName when that is missing, with two
 * share buttons that both just show a toast and close the page. The static is_open flag is set
 * while the page is built and cleared in onDestroy, so other code can check whether the page is
 * open.
 */
package com.dravovel.scyt.wxapi;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.PlainPage;

/**
 * 微信分享：显示要分享的内容（wxshare / titleName）与“分享给好友”“分享到朋友圈”。
 * 本机没有可用的微信，选择后提示“未安装微信”并关闭。
 * is_open 为本页是否正在打开（防止重复打开）。
 */
public class WXEntryActivity extends CActivity {

	public static boolean is_open = false;

	@Override
	protected void LoadFram() {
		is_open = true;
		String name = getIntent().getStringExtra("wxshare");
		if (name == null) {
			name = getIntent().getStringExtra("titleName");
		}
		LinearLayout root = PlainPage.page(this, "分享");
		PlainPage.text(root, name == null ? "" : name, 16);
		View.OnClickListener share = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(WXEntryActivity.this, "未安装微信，无法分享", Toast.LENGTH_SHORT).show();
				finish();
			}
		};
		Button friend = new Button(this);
		friend.setText("分享给微信好友");
		friend.setOnClickListener(share);
		root.addView(friend);
		Button timeline = new Button(this);
		timeline.setText("分享到朋友圈");
		timeline.setOnClickListener(share);
		root.addView(timeline);
	}

	@Override
	protected void onDestroy() {
		is_open = false;
		super.onDestroy();
	}

	/**
	 * Left empty, because this page builds everything in LoadFram.
	 */
	@Override
	protected void setId() {
	}

	@Override
	protected void InitView() {
	}
}
