/*
 * Title bar built in code, with a back label on the left, a single-line title in the centre, and a
 * refresh label on the right that starts hidden. Both labels forward taps to one SetCallBack and
 * are ignored while none is set. A page shows refresh by passing any flag other than -1 to
 * setRefreshFlag, and reads the title back with getTitleStr.
 */
package com.dravovel.scyt.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 二级页面的标题栏：左边返回，中间标题，右边刷新（setRefreshFlag(-1) 时隐藏）
 */
public class SettingTopView extends RelativeLayout {

	public interface SetCallBack {
		void onRefresh();

		void onBackClick();
	}

	private SetCallBack callBack;
	private final TextView backTxt;
	private final TextView titleTxt;
	private final TextView refreshTxt;
	private int refreshFlag = -1;

	public SettingTopView(Context context) {
		this(context, null);
	}

	public SettingTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 12dp in pixels, reused as the padding of both labels and, times four, as the bar's
		// minimum height of 48dp.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		setBackgroundColor(0xffea5504);
		setMinimumHeight(pad * 4);

		backTxt = new TextView(context);
		backTxt.setText("返回");
		backTxt.setTextColor(Color.WHITE);
		backTxt.setTextSize(15);
		backTxt.setGravity(Gravity.CENTER_VERTICAL);
		backTxt.setPadding(pad, pad, pad, pad);
		LayoutParams lpBack = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpBack.addRule(ALIGN_PARENT_LEFT);
		lpBack.addRule(CENTER_VERTICAL);
		addView(backTxt, lpBack);
		backTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onBackClick();
				}
			}
		});

		titleTxt = new TextView(context);
		titleTxt.setTextColor(Color.WHITE);
		titleTxt.setTextSize(18);
		// Centred on the whole bar rather than between the side labels, so showing or hiding
		// refresh does not shift the title.
		titleTxt.setSingleLine(true);
		titleTxt.setGravity(Gravity.CENTER);
		LayoutParams lpTitle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpTitle.addRule(CENTER_IN_PARENT);
		addView(titleTxt, lpTitle);

		refreshTxt = new TextView(context);
		refreshTxt.setText("刷新");
		refreshTxt.setTextColor(Color.WHITE);
		refreshTxt.setTextSize(15);
		refreshTxt.setGravity(Gravity.CENTER_VERTICAL);
		refreshTxt.setPadding(pad, pad, pad, pad);
		// Hidden by default to match refreshFlag = -1, and only setRefreshFlag can reveal it.
		refreshTxt.setVisibility(GONE);
		LayoutParams lpRefresh = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpRefresh.addRule(ALIGN_PARENT_RIGHT);
		lpRefresh.addRule(CENTER_VERTICAL);
		addView(refreshTxt, lpRefresh);
		refreshTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onRefresh();
				}
			}
		});
	}

	public void setCallBack(SetCallBack callBack) {
		this.callBack = callBack;
	}

	public void setTitleStr(String title) {
		titleTxt.setText(title);
	}

	public String getTitleStr() {
		// Returns "" rather than null before any title is set, because TextView text starts out
		// empty.
		return titleTxt.getText().toString();
	}

	/** -1：不显示刷新按钮，其余值显示 */
	public void setRefreshFlag(int refreshFlag) {
		this.refreshFlag = refreshFlag;
		// Any value other than -1, including 0, shows the button.
		refreshTxt.setVisibility(refreshFlag == -1 ? GONE : VISIBLE);
	}

	public int getRefreshFlag() {
		return refreshFlag;
	}
}
