/*
 * Supplies only a page title and the TianTian request path from HttpClentLinkNet to the shared
 * AlbumListActivity.
 */
package com.dravovel.scyt.tiantian;

import com.dravovel.scyt.common.AlbumListActivity;
import com.dravovel.scyt.http.HttpClentLinkNet;

/**
 * 天天电台：推荐专辑列表，点一个打开专辑详情
 */
public class TianTianActivity extends AlbumListActivity {

	@Override
	protected String title() {
		return "天天电台";
	}

	@Override
	protected String path() {
		return HttpClentLinkNet.getInstants().getTianTianReqPath();
	}
}
