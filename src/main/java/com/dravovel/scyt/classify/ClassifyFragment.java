/*
 * Shows content categories as a plain text list in a ListView built in code. load fetches the
 * categories, parses the con part with Gson into items, and rebuilds names from items. A tap opens
 * ZhuanJiActivity with the category id as columnId, an empty providerCode and the name as its
 * title.
 */
package com.dravovel.scyt.classify;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.common.CFragment;
import com.dravovel.scyt.common.PlainPage;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.mode.TabContentItem;
import com.dravovel.scyt.zhuanji.ZhuanJiActivity;

import net.tsz.afinal.http.AjaxCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类：内容分类列表，点一个分类打开其专辑列表
 */
public class ClassifyFragment extends CFragment {

	/**
	 * items and names share indexes, so a tap at position n reads items[n], which names[n] labels.
	 */
	private final List<TabContentItem> items = new ArrayList<TabContentItem>();
	private final List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		adapter = PlainPage.textAdapter(getActivity(), names);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ZhuanJiActivity.class);
				intent.putExtra("columnId", items.get(position).getId());
				intent.putExtra("providerCode", "");
				intent.putExtra("titleName", items.get(position).getName());
				startActivity(intent);
			}
		});
		// Runs each time the view is created.
		load();
		return list;
	}

	private void load() {
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(HttpClentLinkNet.getInstants().getClassifyPath(),
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						// Both lists are cleared first, so a failed parse leaves an empty list
						// instead of stale entries.
						items.clear();
						names.clear();
						String con = PlainPage.okCon(t);
						if (con != null) {
							try {
								List<TabContentItem> list = new Gson().fromJson(con,
										new TypeToken<List<TabContentItem>>() {
										}.getType());
								if (list != null) {
									items.addAll(list);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						for (TabContentItem item : items) {
							// A null name becomes an empty row so the two lists keep the same
							// length.
							names.add(item.getName() == null ? "" : item.getName());
						}
						adapter.notifyDataSetChanged();
					}
				});
	}
}
