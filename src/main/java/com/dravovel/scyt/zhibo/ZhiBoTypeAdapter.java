/*
 * Binds channel types into the shared icon-and-name row, taking the logo from each type's image
 * address.
 */
package com.dravovel.scyt.zhibo;

import android.content.Context;

import com.dravovel.scyt.mode.ZhiBoType;

import java.util.ArrayList;

/**
 * 直播分类列表：图标 + 名称
 */
public class ZhiBoTypeAdapter extends ZhiBoListAdapter<ZhiBoType> {

	public ZhiBoTypeAdapter(Context context, ArrayList<ZhiBoType> list) {
		super(context, list);
	}

	@Override
	protected String name(ZhiBoType item) {
		return item.getName();
	}

	@Override
	protected String logoUrl(ZhiBoType item) {
		return item.getImgUrl();
	}
}
