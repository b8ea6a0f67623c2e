/*
 * Base adapter for icon-and-name rows built in code; subclasses only say how to read the name and
 * logo address from their item type. It keeps the caller's list by reference, so the caller's
 * changes appear after notifyDataSetChanged.
 */
package com.dravovel.scyt.zhibo;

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

import java.util.ArrayList;

/**
 * 直播列表：图标 + 名称（直播首页、直播分类共用）
 */
public abstract class ZhiBoListAdapter<T> extends BaseAdapter {

	private final Context context;
	private final ArrayList<T> list;

	protected ZhiBoListAdapter(Context context, ArrayList<T> list) {
		this.context = context;
		this.list = list;
	}

	/** 名称 */
	protected abstract String name(T item);

	/** 图标地址 */
	protected abstract String logoUrl(T item);

	@Override
	public int getCount() {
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
		ViewHolder holder;
		// A new row is built once and its child views are stored in the tag; recycled rows reuse
		// them, so every field must be reset below.
		if (convertView == null) {
			LinearLayout cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.HORIZONTAL);
			cell.setGravity(Gravity.CENTER_VERTICAL);
			cell.setPadding(20, 20, 20, 20);
			holder = new ViewHolder();
			holder.logo = new ImageView(context);
			holder.logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.addView(holder.logo, new LinearLayout.LayoutParams(px(48), px(48)));
			holder.name = new TextView(context);
			holder.name.setTextSize(15);
			holder.name.setTextColor(0xff333333);
			holder.name.setPadding(16, 8, 16, 0);
			holder.name.setSingleLine(true);
			cell.addView(holder.name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			cell.setTag(holder);
			convertView = cell;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		T item = list.get(position);
		String name = name(item);
		holder.name.setText(name == null ? "" : name);
		// The placeholder is set before the load starts so that a recycled row never keeps the
		// previous item's logo, and it stays when there is no url.
		holder.logo.setImageResource(R.drawable.default_play);
		String url = logoUrl(item);
		if (url != null && url.length() > 0) {
			ImageLoader.getInstance(context).addTask(url, holder.logo);
		}
		return convertView;
	}

	/** dp 转像素 */
	private int px(int dp) {
		// Truncates, so 48dp at density 2.75 gives 132px.
		return (int) (dp * context.getResources().getDisplayMetrics().density);
	}

	static class ViewHolder {
		ImageView logo;
		TextView name;
	}
}
