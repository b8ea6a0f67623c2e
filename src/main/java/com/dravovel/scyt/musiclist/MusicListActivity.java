/*
 * Shows one provider's song list for a column and plays from the tapped song. LoadFram reads
 * providerCode, columnId, titleName and providerLogo from the intent, builds the page and calls
 * load. load fetches the list and rebuilds the songs and names lists behind the adapter. A failure
 * view appears when the request fails or returns no songs, and it runs load again to retry.
 */
package com.dravovel.scyt.musiclist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.PlainPage;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.mode.SingleSong;
import com.dravovel.scyt.search.SearchParseDataUtil;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.PlayUtil;

import net.tsz.afinal.http.AjaxCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 点播列表：提供方（providerCode）某栏目（columnId）的歌曲，点一首开始播放
 */
public class MusicListActivity extends CActivity {

	/**
	 * songs and names are parallel: names.get(i) is the title shown in row i for songs.get(i), so
	 * a clicked row position indexes songs directly.
	 */
	private final ArrayList<SingleSong> songs = new ArrayList<SingleSong>();
	private final List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private TextView failView;
	private String providerCode;
	private String columnId;
	private String title;
	private String logo;

	@Override
	protected void LoadFram() {
		providerCode = getIntent().getStringExtra("providerCode");
		columnId = getIntent().getStringExtra("columnId");
		title = getIntent().getStringExtra("titleName");
		logo = getIntent().getStringExtra("providerLogo");
		LinearLayout root = PlainPage.page(this, title);
		failView = PlainPage.failView(root, new Runnable() {
			@Override
			public void run() {
				load();
			}
		});
		ListView list = PlainPage.list(root);
		adapter = PlainPage.textAdapter(this, names);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the whole list with the tapped index, so playback starts at that song
				// with the rest of the list available.
				PlayUtil.playSongs(MusicListActivity.this, songs, position, columnId, title, logo);
			}
		});
		load();
	}

	private void load() {
		if (!DialogUtils.isShowWaitDialog()) {
			DialogUtils.showWaitDialog(this, "加载中", -1);
		}
		// The third argument is fixed at "0", so every load, retries included, requests the same
		// page.
		String url = HttpClentLinkNet.getInstants().getMusicListPath(providerCode, columnId, "0");
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(url, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
				JsonResult<SingleSong> jr = SearchParseDataUtil.parseXiangQing(String.valueOf(t));
				// Both lists are cleared before the reply is checked, so a failed parse or an rt
				// other than "1" leaves the screen empty.
				songs.clear();
				names.clear();
				// Only rt "1" counts as success; any other value, or a null parse result, leaves
				// the lists empty.
				if (jr != null && "1".equals(jr.getRetMap().get("rt"))) {
					songs.addAll(jr.getList());
					for (SingleSong s : songs) {
						// A null song name becomes a blank row, so rows stay aligned with songs.
						names.add(s.getSongName() == null ? "" : s.getSongName());
					}
				}
				// The adapter is notified after both lists have changed together, and the failure
				// view shows only when no song was loaded.
				adapter.notifyDataSetChanged();
				failView.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
				// On a network failure the lists keep their earlier contents; only the failure
				// view is shown.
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
