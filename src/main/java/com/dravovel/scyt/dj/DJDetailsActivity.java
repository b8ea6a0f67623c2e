/*
 * Shows one anchor: the title from the "names" extra, a text line from "synopsiss", and a list of
 * albums loaded by posting userId to DJ_DETAILS. albums and names are parallel lists rebuilt
 * together, and the adapter is bound to names, so a row position indexes albums. Unlike
 * PlainListActivity there is no retry line: an empty reply leaves the list empty, and a failure
 * leaves whatever rows were there before.
 */
package com.dravovel.scyt.dj;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.classifycontent.AlbumMode;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.PlainPage;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.single.SingleActivity;
import com.dravovel.scyt.util.DialogUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播详情：主播名（names）、简介（synopsiss）与其节目（专辑）列表，点节目打开专辑详情
 */
public class DJDetailsActivity extends CActivity {

	private final List<AlbumMode> albums = new ArrayList<AlbumMode>();
	private final List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private String userId;

	@Override
	protected void LoadFram() {
		// Read before load(), which sends this id with the request.
		userId = getIntent().getStringExtra("userId");
		String name = getIntent().getStringExtra("names");
		String synopsis = getIntent().getStringExtra("synopsiss");
		LinearLayout root = PlainPage.page(this, name);
		// Added before the list, so the description sits between the title bar and the albums.
		PlainPage.text(root, synopsis == null ? "" : synopsis, 14);
		ListView list = PlainPage.list(root);
		adapter = PlainPage.textAdapter(this, names);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// No header view, so the position is the index into albums.
				AlbumMode album = albums.get(position);
				Intent intent = new Intent(DJDetailsActivity.this, SingleActivity.class);
				// Only the album id, name and provider code are passed; the logo and provider name
				// that AlbumListActivity also sends are left out.
				intent.putExtra("zjId", album.getAlbumId());
				intent.putExtra("zjName", album.getAlbumName());
				intent.putExtra("providerCode", album.getProviderId());
				startActivity(intent);
			}
		});
		load();
	}

	private void load() {
		if (!DialogUtils.isShowWaitDialog()) {
			DialogUtils.showWaitDialog(this, "加载中", -1);
		}
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(HttpClentLinkNet.getInstants().getDJ_DETAILS(), params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						// Both lists are cleared before parsing, so a bad reply shows an empty
						// list rather than stale rows.
						albums.clear();
						names.clear();
						String con = PlainPage.okCon(t);
						if (con != null) {
							try {
								// The TypeToken subclass keeps the element type, so Gson builds
								// AlbumMode objects; a con of JSON null decodes to null, which the
								// next check handles.
								List<AlbumMode> list = new Gson().fromJson(con, new TypeToken<List<AlbumMode>>() {
								}.getType());
								if (list != null) {
									albums.addAll(list);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						for (AlbumMode a : albums) {
							// A null album name becomes "" so names keeps one entry per album.
							names.add(a.getAlbumName() == null ? "" : a.getAlbumName());
						}
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						// A failure only closes the wait dialog; the list keeps its previous
						// contents and nothing retries.
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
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
