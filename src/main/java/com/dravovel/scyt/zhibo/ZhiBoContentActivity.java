/*
 * Lists the live stations of one channel type fetched from the server and starts playback of a
 * tapped station. load runs on start and from the failure view's retry. It shows a wait dialog,
 * requests the list for the saved device id and type, then replaces the shared list's contents and
 * refreshes the adapter. The failure view shows when the request fails or returns no stations.
 */
package com.dravovel.scyt.zhibo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.PlainPage;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.mode.ZhiBo;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.PlayUtil;
import com.dravovel.scyt.util.SharePreferenceDataUtil;

import net.tsz.afinal.http.AjaxCallBack;

import java.util.ArrayList;

/**
 * 直播频道：频道（zb_type，标题 zb_title）下的直播台列表，点一个台开始收听
 */
public class ZhiBoContentActivity extends CActivity {

	private final ArrayList<ZhiBo> zhibos = new ArrayList<ZhiBo>();
	private ZhiBoHomePageAdapter adapter;
	private TextView failView;
	private String typeId;
	private String providerCode;

	@Override
	protected void LoadFram() {
		typeId = getIntent().getStringExtra("zb_type");
		providerCode = getIntent().getStringExtra("providerCode");
		LinearLayout root = PlainPage.page(this, getIntent().getStringExtra("zb_title"));
		failView = PlainPage.failView(root, new Runnable() {
			@Override
			public void run() {
				load();
			}
		});
		ListView list = PlainPage.list(root);
		adapter = new ZhiBoHomePageAdapter(this, zhibos);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ZhiBo zhibo = zhibos.get(position);
				// The provider code from the intent is stamped onto the station before playback,
				// so it travels with the chosen item.
				zhibo.setProviderCode(providerCode);
				PlayUtil.playZhiBo(ZhiBoContentActivity.this, zhibo);
			}
		});
		load();
	}

	private void load() {
		// Checks first so that a retry while a dialog is up does not stack a second one.
		if (!DialogUtils.isShowWaitDialog()) {
			DialogUtils.showWaitDialog(this, "加载中", -1);
		}
		String deviceId = SharePreferenceDataUtil.getSharedStringData(this, "devid");
		String url = HttpClentLinkNet.getInstants().getZhiBoListPath(deviceId, typeId, 0);
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(url, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
				JsonResult<ZhiBo> jr = ZhiBoType_ParseUtil.getZhiBoList(String.valueOf(t));
				// The list is cleared and refilled in place because the adapter holds this same
				// list instance.
				zhibos.clear();
				zhibos.addAll(jr.getList());
				adapter.notifyDataSetChanged();
				failView.setVisibility(zhibos.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
				// On failure the old results stay in the list and only the failure view is shown.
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
