/*
 * Builds a search page in code: an input bar with a button, above a list. Pressing the button
 * posts the trimmed keyword to the search endpoint. On a successful reply it refills the shared
 * results list and refreshes the adapter, which reads that same list. Tapping a row opens the
 * item: type "3" starts SingleActivity with the item's id, name and provider code, and any other
 * item is wrapped as a one-song playlist and handed to PlayUtil.playSongs.
 */
package com.dravovel.scyt.searchhot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dravovel.scyt.common.CFragment;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.mode.SearchResultItem;
import com.dravovel.scyt.mode.SingleSong;
import com.dravovel.scyt.search.SearchAdapter;
import com.dravovel.scyt.search.SearchParseDataUtil;
import com.dravovel.scyt.single.SingleActivity;
import com.dravovel.scyt.util.DialogShow;
import com.dravovel.scyt.util.PlayUtil;
import com.dravovel.scyt.util.StringUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：输入关键词搜索节目，结果中的专辑（type "3"）打开专辑详情，其余直接播放
 */
public class SearchHotFragment extends CFragment {

	/**
	 * Context for views, dialogs and intents. The second constructor sets it; when it is null,
	 * onCreateView takes it from getActivity().
	 */
	private Activity activity;
	private EditText keyEdit;
	/**
	 * Shared with the adapter and only cleared and refilled, never replaced. This keeps the
	 * adapter on the current results and lets a row position index straight into it.
	 */
	private final List<SearchResultItem> results = new ArrayList<SearchResultItem>();
	private SearchAdapter adapter;

	public SearchHotFragment() {
	}

	public SearchHotFragment(Activity activity) {
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The no-argument constructor leaves activity null, so it must be filled here before any
		// view is built.
		if (activity == null) {
			activity = getActivity();
		}
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(activity);
		keyEdit = new EditText(activity);
		keyEdit.setHint("搜索节目、专辑");
		// Width 0 with weight 1 gives the input all the bar width the button does not use.
		bar.addView(keyEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button search = new Button(activity);
		search.setText("搜索");
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});
		bar.addView(search);
		root.addView(bar);
		ListView list = new ListView(activity);
		adapter = new SearchAdapter(activity, results);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				open(results.get(position));
			}
		});
		// Height 0 with weight 1 gives the list all the space left below the bar.
		root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		return root;
	}

	private void search() {
		// Trimmed, so a keyword made only of spaces counts as empty and no request is sent.
		String key = keyEdit.getText().toString().trim();
		if (StringUtils.isEmpty(key)) {
			DialogShow.showMessage(activity, "请输入搜索内容");
			return;
		}
		AjaxParams params = new AjaxParams();
		params.put("key", key);
		// The two arguments are passed as they stand; the keyword itself travels as the POST
		// parameter "key", not in the path.
		String url = HttpClentLinkNet.getInstants().getOnSearchKeyPath("-1", "0");
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				// Old results are dropped only after a successful reply, so a failed request
				// leaves the previous list on screen.
				JsonResult<SearchResultItem> jr = SearchParseDataUtil.parseSearchContent(String.valueOf(t), false);
				results.clear();
				results.addAll(jr.getList());
				adapter.notifyDataSetChanged();
				if (results.isEmpty()) {
					DialogShow.showMessage(activity, "没有找到相关内容");
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				DialogShow.showMessage(activity, "搜索失败，请重试");
			}
		});
	}

	private void open(SearchResultItem item) {
		// Only type "3" opens the album page; every other type, including null, is played
		// directly.
		if ("3".equals(item.getType())) {
			Intent intent = new Intent(activity, SingleActivity.class);
			// These extra names are the ones SingleActivity reads: zjId, zjName and providerCode.
			intent.putExtra("zjId", item.getId());
			intent.putExtra("zjName", item.getName());
			intent.putExtra("providerCode", item.getProviderCode());
			startActivity(intent);
		} else {
			SingleSong song = new SingleSong();
			song.setSongId(item.getId());
			song.setSongName(item.getName());
			song.setPlayUrl(item.getPlayUrl());
			song.setProviderCode(item.getProviderCode());
			song.setProviderName(item.getProviderName());
			// A one-song list played from position 0, with the item's parent id and logo passed as
			// the column id and logo.
			List<SingleSong> songs = new ArrayList<SingleSong>();
			songs.add(song);
			PlayUtil.playSongs(activity, songs, 0, item.getParentId(), item.getName(), item.getLogoUrl());
		}
	}
}
