/*
 * Base for simple list screens: LoadFram builds a title bar, a hidden retry line and a list
 * through PlainPage, then loads. Subclasses say where to load from (path), how to decode con
 * (listType), what each row shows (name) and what a tap does (open). items and names are parallel
 * lists (names[i] labels items[i]), and the adapter is bound to names, so a row position indexes
 * items directly.
 */
package com.dravovel.scyt.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.util.DialogUtils;

import net.tsz.afinal.http.AjaxCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 简单列表页：标题栏 + 一列名字，数据取自后台一个地址的 con 列表，点一项由子类打开
 */
public abstract class PlainListActivity<T> extends CActivity {

	/**
	 * Protected so subclasses can read it; it must stay the same length and order as names.
	 */
	protected final List<T> items = new ArrayList<T>();
	private final List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private TextView failView;

	/** 标题 */
	protected abstract String title();

	/** 后台地址 */
	protected abstract String path();

	/** con 列表的类型 */
	protected abstract Type listType();

	/** 列表里显示的名字 */
	protected abstract String name(T item);

	/** 点一项 */
	protected abstract void open(T item);

	@Override
	protected void LoadFram() {
		LinearLayout root = PlainPage.page(this, title());
		failView = PlainPage.failView(root, new Runnable() {
			@Override
			public void run() {
				load();
			}
		});
		ListView list = PlainPage.list(root);
		// The adapter wraps the names list itself, so clearing and refilling names and then
		// calling notifyDataSetChanged is enough to redraw the rows.
		adapter = PlainPage.textAdapter(this, names);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// No header view is added, so the position is the index into items.
				open(items.get(position));
			}
		});
		load();
	}

	private void load() {
		// A retry while a wait dialog is already showing does not stack a second one.
		if (!DialogUtils.isShowWaitDialog()) {
			DialogUtils.showWaitDialog(this, "加载中", -1);
		}
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(path(), new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
				// Both lists are cleared before parsing, so a bad reply shows an empty list with
				// the retry line instead of stale rows.
				items.clear();
				names.clear();
				String con = PlainPage.okCon(t);
				if (con != null) {
					try {
						List<T> list = new Gson().fromJson(con, listType());
						// A con of JSON null comes through okCon as the text "null", which Gson
						// decodes to null; this check keeps that case from throwing.
						if (list != null) {
							items.addAll(list);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				for (T item : items) {
					String name = name(item);
					// A null name becomes "" so names keeps one entry per item.
					names.add(name == null ? "" : name);
				}
				adapter.notifyDataSetChanged();
				// An empty result is treated like a failure and shows the retry line.
				failView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
				// On failure the earlier rows stay in place; only the retry line is revealed.
				failView.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	protected void setId() {
	}

	@Override
	protected void InitView() {
	}
}
