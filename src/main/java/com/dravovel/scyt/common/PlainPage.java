/*
 * Static helpers that build simple screens in code and read the server's reply envelope. page must
 * be called first because it creates the root and sets it as the activity's content; list, text
 * and failView then add views to that vertical layout in call order. The reply readers parse
 * String.valueOf(response), so a null response becomes the text "null", which is not a JSON object
 * and so yields the fallback result.
 */
package com.dravovel.scyt.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.scyt.view.SettingTopView;

import org.json.JSONObject;

import java.util.List;

/**
 * 简单页面的公共部分：标题栏（返回即关闭页面）、列表、加载失败提示，
 * 以及返回 JSON（{"rt":"1","des":..,"con":..}）的读取
 */
public class PlainPage {

	/** 竖向的根布局，顶部为标题栏，已设为 activity 的内容 */
	public static LinearLayout page(final Activity activity, String title) {
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		SettingTopView top = new SettingTopView(activity);
		top.setTitleStr(title == null ? "" : title);
		top.setRefreshFlag(-1);
		top.setCallBack(new SettingTopView.SetCallBack() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onBackClick() {
				// Back closes only the activity passed to page().
				activity.finish();
			}
		});
		root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		activity.setContentView(root);
		return root;
	}

	/** 占满剩余空间的列表 */
	public static ListView list(LinearLayout root) {
		ListView list = new ListView(root.getContext());
		// Zero height with weight 1 lets the list take whatever height is left after its
		// fixed-height siblings, whether they come before or after it.
		root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		return list;
	}

	/** 一行文字 */
	public static TextView text(LinearLayout root, String text, float size) {
		TextView tv = new TextView(root.getContext());
		tv.setText(text);
		tv.setTextSize(size);
		tv.setTextColor(0xff333333);
		// Padding is in pixels, not dp.
		tv.setPadding(30, 20, 30, 20);
		root.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return tv;
	}

	/** “加载失败，点击重试”，开始时隐藏；点它执行 retry */
	public static TextView failView(LinearLayout root, final Runnable retry) {
		TextView tv = text(root, "加载失败，点击重试", 15);
		tv.setGravity(Gravity.CENTER);
		tv.setVisibility(View.GONE);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// It hides itself before retrying, so only a later failure or empty result shows
				// it again.
				v.setVisibility(View.GONE);
				retry.run();
			}
		});
		return tv;
	}

	/** 简单的文字列表适配器 */
	public static ArrayAdapter<String> textAdapter(Context context, List<String> items) {
		// ArrayAdapter keeps the given list itself rather than a copy, which lets callers refill
		// that list and notify.
		return new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items);
	}

	/** 返回 JSON 中 rt 为 "1" 时的 con（字符串形式），否则为 null */
	public static String okCon(Object response) {
		try {
			JSONObject cp = new JSONObject(String.valueOf(response));
			if ("1".equals(cp.optString("rt")) && cp.has("con")) {
				// Android's getString renders an array or object con as its JSON text, which is
				// why callers can hand the result straight to Gson.
				return cp.getString("con");
			}
		} catch (Exception e) {
			// 不是有效的返回
		}
		return null;
	}

	/** 返回 JSON 的 rt 是否为 "1" */
	public static boolean isOk(Object response) {
		try {
			// rt is compared as text, so a numeric 1 also counts as success.
			return "1".equals(new JSONObject(String.valueOf(response)).optString("rt"));
		} catch (Exception e) {
			return false;
		}
	}

	/** 返回 JSON 的 des（说明），没有时为 def */
	public static String des(Object response, String def) {
		try {
			String d = new JSONObject(String.valueOf(response)).optString("des");
			// optString gives "" when des is absent, so both a missing and an empty des return
			// def.
			return d.length() > 0 ? d : def;
		} catch (Exception e) {
			return def;
		}
	}
}
