/*
 * Anchor list page: PlainListActivity fetches the DJ_STUDIO address, each row shows the user name,
 * and a tap opens DJDetailsActivity for that anchor.
 */
package com.dravovel.scyt.dj;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.common.PlainListActivity;
import com.dravovel.scyt.dj.bean.DJBean;
import com.dravovel.scyt.http.HttpClentLinkNet;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 主播电台：主播列表，点一位打开其详情
 */
public class DJActivity extends PlainListActivity<DJBean> {

	@Override
	protected String title() {
		return "主播电台";
	}

	@Override
	protected String path() {
		return HttpClentLinkNet.getInstants().getDJ_STUDIO();
	}

	@Override
	protected Type listType() {
		return new TypeToken<List<DJBean>>() {
		}.getType();
	}

	@Override
	protected String name(DJBean dj) {
		return dj.getUserName();
	}

	@Override
	protected void open(DJBean dj) {
		Intent intent = new Intent(this, DJDetailsActivity.class);
		intent.putExtra("userId", dj.getUserId());
		// The keys "userId", "synopsiss" and "names" are exactly the ones DJDetailsActivity reads,
		// so they must change together.
		intent.putExtra("synopsiss", dj.getDownDes());
		intent.putExtra("names", dj.getUserName());
		startActivity(intent);
	}
}
