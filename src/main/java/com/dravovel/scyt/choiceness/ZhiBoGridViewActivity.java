/*
 * Shows a two-column grid of live stations, with a retry view shown when loading fails or returns
 * nothing. load shows a wait dialog, fetches the list, and refills the shared zhibos list from the
 * con part that PlainPage.okCon returns, parsed by Gson. A tap plays the station through PlayUtil
 * and reports the action through UploadUserAction.
 */
package com.dravovel.scyt.choiceness;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.PlainPage;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.mode.ZhiBo;
import com.dravovel.scyt.user_action.UploadUserAction;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.PlayUtil;
import com.dravovel.scyt.zhibo.ZhiBoHomePageAdapter;

import net.tsz.afinal.http.AjaxCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播互动：直播台宫格，点一个台开始收听
 */
public class ZhiBoGridViewActivity extends CActivity {

	/**
	 * Shared with the adapter, so the grid updates by clearing and refilling this list and then
	 * calling notifyDataSetChanged.
	 */
	private final ArrayList<ZhiBo> zhibos = new ArrayList<ZhiBo>();
	private ZhiBoHomePageAdapter adapter;
	private TextView failView;
	private String providerCode;

	@Override
	protected void LoadFram() {
		providerCode = getIntent().getStringExtra("providerCode");
		LinearLayout root = PlainPage.page(this, getIntent().getStringExtra("titleName"));
		failView = PlainPage.failView(root, new Runnable() {
			@Override
			public void run() {
				load();
			}
		});
		GridView grid = new GridView(this);
		grid.setNumColumns(2);
		// Height 0 with weight 1 lets the grid take the remaining height of the page.
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		adapter = new ZhiBoHomePageAdapter(this, zhibos);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ZhiBo zhibo = zhibos.get(position);
				// Uses the intent's providerCode when the station has none. It is written onto the
				// station itself, so it stays for later taps and for the upload call below.
				if (zhibo.getProviderCode() == null) {
					zhibo.setProviderCode(providerCode);
				}
				PlayUtil.playZhiBo(ZhiBoGridViewActivity.this, zhibo);
				UploadUserAction.UploadAction("0", zhibo.getId(), zhibo.getProviderCode(), "1",
						"ZhiBoGridViewActivity", "4");
			}
		});
		// Called last because the callbacks use adapter and failView, both set above.
		load();
	}

	private void load() {
		if (!DialogUtils.isShowWaitDialog()) {
			DialogUtils.showWaitDialog(this, "加载中", -1);
		}
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(HttpClentLinkNet.getInstants().getZhiBoListUrl(0),
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						// Cleared before parsing, so a bad or non-ok response leaves an empty grid
						// and shows the fail view.
						zhibos.clear();
						String con = PlainPage.okCon(t);
						if (con != null) {
							try {
								List<ZhiBo> list = new Gson().fromJson(con, new TypeToken<List<ZhiBo>>() {
								}.getType());
								if (list != null) {
									zhibos.addAll(list);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						adapter.notifyDataSetChanged();
						failView.setVisibility(zhibos.isEmpty() ? View.VISIBLE : View.GONE);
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
