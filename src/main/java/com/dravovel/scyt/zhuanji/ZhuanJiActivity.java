package com.dravovel.scyt.zhuanji;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.classifycontent.AlbumMode;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.PlainPage;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.single.SingleActivity;
import com.dravovel.scyt.util.DialogUtils;

import net.tsz.afinal.http.AjaxCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑列表：提供方（providerCode）某栏目（columnId）下的专辑，点一个打开专辑详情
 */
public class ZhuanJiActivity extends CActivity {

	private final List<AlbumMode> albums = new ArrayList<AlbumMode>();
	private final List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private TextView failView;
	private String providerCode;
	private String columnId;
	private String title;

	@Override
	protected void LoadFram() {
		providerCode = getIntent().getStringExtra("providerCode");
		columnId = getIntent().getStringExtra("columnId");
		title = getIntent().getStringExtra("titleName");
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
				AlbumMode album = albums.get(position);
				Intent intent = new Intent(ZhuanJiActivity.this, SingleActivity.class);
				intent.putExtra("zjId", album.getAlbumId());
				intent.putExtra("zjName", album.getAlbumName());
				intent.putExtra("zjPic", album.getLogo());
				intent.putExtra("providerCode", album.getProviderId());
				intent.putExtra("providerName", album.getProviderName());
				startActivity(intent);
			}
		});
		load();
	}

	private void load() {
		if (!DialogUtils.isShowWaitDialog()) {
			DialogUtils.showWaitDialog(this, "加载中", -1);
		}
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(HttpClentLinkNet.getInstants().getZhuanJiPath(providerCode, columnId, "0"), new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
				albums.clear();
				names.clear();
				String con = PlainPage.okCon(t);
				if (con != null) {
					try {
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
					names.add(a.getAlbumName() == null ? "" : a.getAlbumName());
				}
				adapter.notifyDataSetChanged();
				failView.setVisibility(albums.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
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
