/*
 * Horizontal bar of four equally wide text buttons (back, share, search, home), built in code,
 * each forwarding its tap to one registered callback. The hosting page sets the callback and may
 * set a flag: 1003 hides the share button, and any other value shows it again. Taps made before a
 * callback is set are ignored.
 */
package com.dravovel.scyt.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面底部的操作栏：返回、分享、搜索、回首页。setFlag(1003) 的页面不可分享，隐藏分享按钮。
 */
public class BottomView extends LinearLayout {

	public interface BottomCallBack {
		void onShareClick();

		void onSearchClick();

		void onHomeClick();

		void onBackClick();
	}

	private BottomCallBack callback;
	/**
	 * -1 means no flag has been set, and share stays visible until setFlag is called.
	 */
	private int flag = -1;
	private final TextView backTxt;
	private final TextView shareTxt;
	private final TextView searchTxt;
	private final TextView homeTxt;

	public BottomView(Context context) {
		this(context, null);
	}

	public BottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setBackgroundColor(0xfff2f2f2);
		backTxt = addButton(context, "返回");
		shareTxt = addButton(context, "分享");
		searchTxt = addButton(context, "搜索");
		homeTxt = addButton(context, "首页");
		backTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onBackClick();
				}
			}
		});
		shareTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onShareClick();
				}
			}
		});
		searchTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onSearchClick();
				}
			}
		});
		homeTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onHomeClick();
				}
			}
		});
	}

	private TextView addButton(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextColor(Color.DKGRAY);
		tv.setTextSize(14);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 20, 0, 20);
		// Width 0 with weight 1 gives each button an equal share of the bar, whatever its label
		// length.
		addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return tv;
	}

	public void setCallback(BottomCallBack callback) {
		this.callback = callback;
	}

	public void setFlag(int flag) {
		this.flag = flag;
		// GONE rather than INVISIBLE, so the remaining three buttons split the freed width between
		// them.
		shareTxt.setVisibility(flag == 1003 ? GONE : VISIBLE);
	}

	public int getFlag() {
		return flag;
	}
}
