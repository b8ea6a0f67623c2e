/*
 * Each recycled cell is inflated once and its two views are kept in a ViewHolder tag. Every
 * getView call then writes the item's name and requests its logo into that cell.
 */
package com.dravovel.xlyt.module.listen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;

import java.util.List;

/**
 * Grid cells of a radio section (three or four a row): the station logo and name.
 */
public class GridThreeRadioAdapter extends BaseAdapter {
    private Context context;
    private List<RecommendBean.ConBean.DetailListBean> list;

    public GridThreeRadioAdapter(Context context, List<RecommendBean.ConBean.DetailListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows zero cells instead of failing.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_three_radio, null);
            holder = new ViewHolder();
            holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            // The tag lets a recycled cell skip findViewById on later calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecommendBean.ConBean.DetailListBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        // A recycled cell gets a fresh logo request for its new position, with default_play as the
        // placeholder, at 80 by 80.
        YPic.with(context)
                .into(holder.ivLogo)
                .resize(80, 80)
                .placeHolder(R.drawable.default_play)
                .load(bean.getLogo());
        return convertView;
    }

    private static class ViewHolder {
        ImageView ivLogo;
        TextView tvName;
    }
}
