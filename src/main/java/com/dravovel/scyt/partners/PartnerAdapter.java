/*
 * Adapter for the partner grid. Each cell is built in code: a vertical LinearLayout with a 72dp
 * logo and a single-line name. The cell's views are cached in a ViewHolder on the cell's tag, so
 * recycled cells skip rebuilding. Each bind resets the logo to default_play before queueing an
 * ImageLoader task, so a reused cell does not keep the previous item's logo while the new one
 * loads.
 */
package com.dravovel.scyt.partners;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovel.scyt.R;
import com.dravovel.scyt.image.ImageLoader;

import com.dravovel.scyt.mode.CatogeryItem;

import java.util.ArrayList;

/**
 * 合作伙伴宫格：图标 + 名称
 */
public class PartnerAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<CatogeryItem> list;

	public PartnerAdapter(ArrayList<CatogeryItem> list, Context context) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list reports zero items, so the grid shows nothing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow position rather than item identity.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LinearLayout cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			cell.setPadding(20, 20, 20, 20);
			// Uses AbsListView.LayoutParams because the grid that hosts the cell is an
			// AbsListView.
			cell.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			holder = new ViewHolder();
			holder.logo = new ImageView(context);
			holder.logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.addView(holder.logo, new LinearLayout.LayoutParams(px(72), px(72)));
			holder.name = new TextView(context);
			holder.name.setTextSize(15);
			holder.name.setTextColor(0xff333333);
			holder.name.setPadding(16, 8, 16, 0);
			holder.name.setSingleLine(true);
			holder.name.setGravity(Gravity.CENTER);
			holder.name.setPadding(0, 8, 0, 0);
			cell.addView(holder.name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			cell.setTag(holder);
			convertView = cell;
		} else {
			// The holder was stored on the tag when the cell was first built.
			holder = (ViewHolder) convertView.getTag();
		}
		CatogeryItem item = list.get(position);
		// A null provider name shows as empty text.
		holder.name.setText(item.getProviderName() == null ? "" : item.getProviderName());
		holder.logo.setImageResource(R.drawable.default_play);
		String url = item.getAndroidLogoMaxUrl();
		// A null or empty URL leaves the placeholder image in place.
		if (url != null && url.length() > 0) {
			ImageLoader.getInstance(context).addTask(url, holder.logo);
		}
		return convertView;
	}

	/** dp 转像素 */
	private int px(int dp) {
		// Multiplies by screen density and truncates. For example, 72dp at density 1.5 gives 108
		// px, and at 2.0 gives 144 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Caches a cell's two child views so binding avoids findViewById.
	 */
	static class ViewHolder {
		ImageView logo;
		TextView name;
	}
}
