/*
 * Grid adapter that shows a circular logo and a name for each recommendation detail entry. The
 * constructor replaces the initial empty list with the caller's list. setList swaps the list
 * without notifying, so the caller triggers the redraw.
 */
package com.dravovel.xlyt.module.anchor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;

import java.util.ArrayList;
import java.util.List;

public class RadioAnchorGridAdapter extends BaseAdapter {

	/**
	 * The empty list is only a default, because the constructor overwrites it.
	 */
	private List<RecommendBean.ConBean.DetailListBean> list = new ArrayList<>();
	private Context context;

	public RadioAnchorGridAdapter(Context context, List<RecommendBean.ConBean.DetailListBean> list) {
		this.context = context;
		this.list = list;
	}

	public List<RecommendBean.ConBean.DetailListBean> getList() {
		return list;
	}

	public void setList(List<RecommendBean.ConBean.DetailListBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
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
	public View getView( final int position, View convertView, ViewGroup parent) {

		AnchorViewHoler holer = null;

		// A new cell gets its holder stored in the tag, and a recycled cell reuses that holder, so
		// findViewById runs once per view.
		if (convertView == null) {

			holer = new AnchorViewHoler();
			convertView = View.inflate(context, R.layout.radio_anchor_adapter, null);
			holer.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holer.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holer);
		} else {

			holer = (AnchorViewHoler) convertView.getTag();
		}

		// A null or empty logo shows default_no directly; otherwise default_no is the placeholder
		// while the 60x60 circular image loads.
		if (!TextUtils.isEmpty(list.get(position).getLogo())) {
			YPic.with(context).shape(YPic.Shape.CIRCLE).into(holer.icon).resize(60, 60).placeHolder(R.drawable.default_no).load(list.get(position).getLogo());
		} else {
			holer.icon.setImageResource(R.drawable.default_no);
		}
		holer.tvName.setText(list.get(position).getName());
		return convertView;
	}

	/**
	 * 声明一个viewholer
	 *
	 */
	private class AnchorViewHoler {
		private ImageView icon;
		private TextView tvName;
	}

}
