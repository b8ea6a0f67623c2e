package com.dravovel.scyt.dj;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.PlainPage;
import com.dravovel.scyt.dj.bean.DJBean;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.util.DialogUtils;

import net.tsz.afinal.http.AjaxCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播电台：主播列表，点一位打开其详情
 */
public class DJActivity extends CActivity {

	private final List<DJBean> djs = new ArrayList<DJBean>();
	private final List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private TextView failView;

	@Override
	protected void LoadFram() {
		LinearLayout root = PlainPage.page(this, "主播电台");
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
				DJBean dj = djs.get(position);
				Intent intent = new Intent(DJActivity.this, DJDetailsActivity.class);
				intent.putExtra("userId", dj.getUserId());
				intent.putExtra("synopsiss", dj.getDownDes());
				intent.putExtra("names", dj.getUserName());
				startActivity(intent);
			}
		});
		load();
	}

	private void load() {
		if (!DialogUtils.isShowWaitDialog()) {
			DialogUtils.showWaitDialog(this, "加载中", -1);
		}
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(HttpClentLinkNet.getInstants().getDJ_STUDIO(),
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						djs.clear();
						names.clear();
						String con = PlainPage.okCon(t);
						if (con != null) {
							try {
								List<DJBean> list = new Gson().fromJson(con, new TypeToken<List<DJBean>>() {
								}.getType());
								if (list != null) {
									djs.addAll(list);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						for (DJBean dj : djs) {
							names.add(dj.getUserName() == null ? "" : dj.getUserName());
						}
						adapter.notifyDataSetChanged();
						failView.setVisibility(djs.isEmpty() ? View.VISIBLE : View.GONE);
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
