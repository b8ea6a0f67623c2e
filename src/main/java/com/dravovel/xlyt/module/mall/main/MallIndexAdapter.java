/*
 * Builds one row per mall section: the section name, a grid of that section's goods shown through
 * GoodsGridAdapter, and a "more" area that opens MoreGoodsActivity with the section's id and name.
 * MallFragment supplies the list it keeps and refills.
 */
package com.dravovel.xlyt.module.mall.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzlh.sdk.util.YBaseAdapter;
import com.dravovel.xlyt.Api.mall.MallIndexBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.AtMostGridView;

import java.util.List;

public class MallIndexAdapter extends YBaseAdapter<MallIndexBean.SectionListBean> {

    public MallIndexAdapter(Context context, List<MallIndexBean.SectionListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and tagged with its holder only when convertView is null; recycled
        // rows reuse the tagged holder.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_goods_list_adapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvClassifyName.setText(dataList.get(position).getSectionName());
        // A new GoodsGridAdapter is built on every bind, so a recycled row switches to the current
        // section's goods rather than keeping the earlier section's adapter.
        holder.gridView.setAdapter(new GoodsGridAdapter(context, dataList.get(position).getSectionDetail()));
        holder.layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MoreGoodsActivity.class);
                intent.putExtra("sectionId", dataList.get(position).getSectionId());
                intent.putExtra("sectionName", dataList.get(position).getSectionName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private TextView tvClassifyName;
        private LinearLayout layoutMore;
        /**
         * The holder casts grid_view to AtMostGridView, so the layout must declare that view type
         * for this id.
         */
        private AtMostGridView gridView;

        public ViewHolder(View view) {
            tvClassifyName = (TextView) view.findViewById(R.id.tv_classify_name);
            layoutMore = (LinearLayout) view.findViewById(R.id.layout_more);
            gridView = (AtMostGridView) view.findViewById(R.id.grid_view);
        }
    }
}
