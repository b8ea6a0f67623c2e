/*
 * List adapter that shows each album's name in a padded TextView, one per row.
 */
package com.dravovel.scyt.choiceness;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravovel.scyt.classifycontent.AlbumMode;

import java.util.List;

/**
 * 热门专辑列表：每行一个专辑名
 */
public class ChoicenessHotAdapter extends BaseAdapter {

	private final Context context;
	private final List<AlbumMode> list;

	public ChoicenessHotAdapter(Context context, List<AlbumMode> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows nothing instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled view only when it is a TextView. Padding and text are set again each
		// time because a recycled view carries another row's text.
		TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		tv.setPadding(30, 24, 30, 24);
		tv.setText(list.get(position).getAlbumName());
		return tv;
	}
}
