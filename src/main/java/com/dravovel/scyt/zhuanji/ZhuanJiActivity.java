package com.dravovel.scyt.zhuanji;

import com.dravovel.scyt.common.AlbumListActivity;
import com.dravovel.scyt.http.HttpClentLinkNet;

/**
 * 专辑列表：提供方（providerCode）某栏目（columnId）下的专辑，点一个打开专辑详情
 */
public class ZhuanJiActivity extends AlbumListActivity {

	@Override
	protected String title() {
		return getIntent().getStringExtra("titleName");
	}

	@Override
	protected String path() {
		return HttpClentLinkNet.getInstants().getZhuanJiPath(getIntent().getStringExtra("providerCode"),
				getIntent().getStringExtra("columnId"), "0");
	}
}
