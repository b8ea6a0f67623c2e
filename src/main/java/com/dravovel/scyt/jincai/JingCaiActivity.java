package com.dravovel.scyt.jincai;

import com.dravovel.scyt.common.AlbumListActivity;
import com.dravovel.scyt.http.HttpClentLinkNet;

/**
 * 晶彩：晶彩栏目的专辑列表，点一个打开专辑详情
 */
public class JingCaiActivity extends AlbumListActivity {

	@Override
	protected String title() {
		return "晶彩";
	}

	@Override
	protected String path() {
		return HttpClentLinkNet.getInstants().getJingCaiPath();
	}
}
