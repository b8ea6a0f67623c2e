/*
 * Shows an album's songs as a list of names and plays the tapped song. load shows a wait dialog
 * and requests page 0 of the album through AlbumDetailsUtil. The callback refills the songs list
 * and the parallel names list that the text adapter displays. A failure view, which retries load,
 * appears on error or when the album is empty.
 */
package com.dravovel.scyt.single;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.PlainPage;
import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.mode.RequestParam;
import com.dravovel.scyt.mode.SingleSong;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.PlayUtil;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.scyt.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑详情：专辑（zjId，提供方 providerCode）的歌曲列表，点一首开始播放
 */
public class SingleActivity extends CActivity {

	/**
	 * songs and names stay index-aligned (names[i] is the title of songs[i]), so a tapped row
	 * position picks the matching song.
	 */
	private final ArrayList<SingleSong> songs = new ArrayList<SingleSong>();
	private final List<String> names = new ArrayList<String>();
	private ListView list;
	private TextView failView;
	private String zjId;
	private String providerCode;
	private String zjName;
	/**
	 * Starts empty and takes the server's logoUrl on each successful load; it is passed to the
	 * player as the album logo.
	 */
	private String logo = "";

	@Override
	protected void LoadFram() {
		zjId = getIntent().getStringExtra("zjId");
		if (StringUtils.isEmpty(zjId)) {
			// Falls back to the "clumnId" extra when zjId is absent or empty.
			zjId = getIntent().getStringExtra("clumnId");
		}
		providerCode = getIntent().getStringExtra("providerCode");
		zjName = getIntent().getStringExtra("zjName");
		// The title falls back to a generic label when no name was passed.
		LinearLayout root = PlainPage.page(this, StringUtils.isEmpty(zjName) ? "专辑" : zjName);
		failView = PlainPage.failView(root, new Runnable() {
			@Override
			public void run() {
				load();
			}
		});
		list = PlainPage.list(root);
		list.setAdapter(PlainPage.textAdapter(this, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The whole song list goes to the player together with the position, not only the
				// tapped song.
				PlayUtil.playSongs(SingleActivity.this, songs, position, zjId, zjName, logo);
			}
		});
		load();
	}

	private void load() {
		// A dialog that is already showing is kept, because showWaitDialog would otherwise close
		// it and open a new one.
		if (!DialogUtils.isShowWaitDialog()) {
			// A timeout of -1 means the dialog stays until the callback dismisses it.
			DialogUtils.showWaitDialog(this, "加载中", -1);
		}
		RequestParam rp = new RequestParam();
		rp.setPid(zjId);
		rp.setProviderCode(providerCode);
		rp.setPageIndex("0");
		rp.setDevId(SharePreferenceDataUtil.getSharedStringData(this, "devid"));
		AlbumDetailsUtil util = new AlbumDetailsUtil();
		util.setAlbumdetails(new AlbumDetailsUtil.AlbumDetails() {
			@Override
			public void setAlbumDetails(JsonResult<SingleSong> jsonList, boolean isSuccess) {
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
				if (isSuccess && jsonList != null) {
					String name = jsonList.getRetMap().get("columnName");
					// The server's columnName fills zjName only when no name came with the intent;
					// it then becomes the name given to the player.
					if (StringUtils.isEmpty(zjName) && StringUtils.isNotEmpty(name)) {
						zjName = name;
					}
					String l = jsonList.getRetMap().get("logoUrl");
					logo = l == null ? "" : l;
					songs.clear();
					songs.addAll(jsonList.getList());
					names.clear();
					for (SingleSong s : songs) {
						// Null titles become "", so every song keeps a row and the two lists stay
						// aligned.
						names.add(s.getSongName() == null ? "" : s.getSongName());
					}
					((android.widget.ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
					// An empty album shows the retry view, the same as a failure.
					failView.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
				} else {
					failView.setVisibility(View.VISIBLE);
				}
			}
		});
		util.getAbumDetails(rp);
	}

	@Override
	protected void setId() {
	}

	@Override
	protected void InitView() {
	}
}
