/*
 * Binds ZhiBo stations into the shared icon-and-name row by supplying each station's name and logo
 * address to ZhiBoListAdapter.
 */
package com.dravovel.scyt.zhibo;

import android.content.Context;

import com.dravovel.scyt.mode.ZhiBo;

import java.util.ArrayList;

/**
 * 直播首页列表：图标 + 名称
 */
public class ZhiBoHomePageAdapter extends ZhiBoListAdapter<ZhiBo> {

	public ZhiBoHomePageAdapter(Context context, ArrayList<ZhiBo> list) {
		super(context, list);
	}

	@Override
	protected String name(ZhiBo item) {
		return item.getName();
	}

	@Override
	protected String logoUrl(ZhiBo item) {
		return item.getLogoUrl();
	}
}
