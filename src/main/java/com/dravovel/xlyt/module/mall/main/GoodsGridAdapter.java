/*
 * Renders one grid cell per GoodsBean: the cover image, the name, the current price from getAmount
 * and the original price from getGoodsPrice drawn struck through, each price prefixed with ¥ and
 * formatted by FormatUtil. MallIndexAdapter builds a fresh instance for each section row, and a
 * tap on any cell opens GoodsDetailActivity for that item with mallType 0.
 */
package com.dravovel.xlyt.module.mall.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YBaseAdapter;
import com.dravovel.xlyt.Api.mall.GoodsBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.mall.detail.GoodsDetailActivity;
import com.dravovel.xlyt.util.FormatUtil;

import java.util.List;

public class GoodsGridAdapter extends YBaseAdapter<GoodsBean> {

    public GoodsGridAdapter(Context context, List<GoodsBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a cell is inflated and its ViewHolder stored as the tag only when
        // convertView is null, otherwise the holder from the earlier inflation is reused, so every
        // view state set below must be set again on each call.
        ViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_goods_grid_adapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvGoodsOldPrice.setText("¥" + FormatUtil.getFormatMoney(dataList.get(position).getGoodsPrice()));
        holder.tvGoodsNewPrice.setText("¥" + FormatUtil.getFormatMoney(dataList.get(position).getAmount()));
        holder.tvGoodsName.setText(dataList.get(position).getGoodsName());
        holder.tvGoodsOldPrice.getPaint().setAntiAlias(true);
        // The strike-through flag is ORed into the existing paint flags, so repeating it on a
        // recycled cell leaves them unchanged.
        holder.tvGoodsOldPrice.getPaint().setFlags(holder.tvGoodsOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The cover is sized to a third of the screen width minus 12 in both directions, so a
        // 1080-pixel-wide screen gives a 348 by 348 rounded image.
        YPic.with(context).into(holder.ivCover).shape(YPic.Shape.ROUND_CORNER).placeHolder(R.drawable.default_play).
                resize(YPic.screenWidth / 3 - 12, (YPic.screenWidth / 3) - 12).load(dataList.get(position).getGoodsCover());
        // The listener is replaced on every bind, so a recycled cell opens the item at its current
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("mallType", 0);
                intent.putExtra("goodsId", dataList.get(position).getGoodsId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private LinearLayout itemRoot;
        private ImageView ivCover;
        private TextView tvGoodsName, tvGoodsNewPrice, tvGoodsOldPrice;

        public ViewHolder(View view) {
            itemRoot = (LinearLayout) view.findViewById(R.id.item_root);
            ivCover = (ImageView) view.findViewById(R.id.iv_cover);
            tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            tvGoodsNewPrice = (TextView) view.findViewById(R.id.tv_goods_new_price);
            tvGoodsOldPrice = (TextView) view.findViewById(R.id.tv_goods_old_price);
        }
    }
}
