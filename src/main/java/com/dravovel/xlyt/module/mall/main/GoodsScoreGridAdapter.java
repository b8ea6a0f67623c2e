/*
 * Renders points-mall grid cells for GoodsBean items: each cell shows the cover, the name, the
 * integral score with Constants.scoreName, and at most one secondary price, either the xnb value
 * with its tag or a ¥ amount. The layout id is handed to YAdapter, and the per-cell work runs in
 * the ViewBind callback registered in the constructor, which receives a flag telling whether the
 * view was just created. Tapping a cell opens MallAlbumActivity for goods of type "3" and
 * GoodsDetailActivity with mallType 1 for all others.
 */
package com.dravovel.xlyt.module.mall.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.mall.GoodsBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.mall.album.MallAlbumActivity;
import com.dravovel.xlyt.module.mall.detail.GoodsDetailActivity;
import com.dravovel.xlyt.util.FormatUtil;

import java.util.List;

public class GoodsScoreGridAdapter extends YAdapter<GoodsBean> {

    static class ViewHolder {
        @Bind(R.id.iv_cover)
        ImageView ivCover;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_score)
        TextView tvScore;
        @Bind(R.id.tv_score_name)
        TextView tvScoreName;
        @Bind(R.id.tv_goods_new_price)
        TextView tvGoodsNewPrice;
        @Bind(R.id.tv_virtual_tag)
        TextView tvVirtualTag;
        @Bind(R.id.item_root)
        RelativeLayout itemRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public GoodsScoreGridAdapter(Context context, List<GoodsBean> list) {
        super(context, list,R.layout.item_goods_grid_score_adapter,null);
        setBinder(new ViewBind() {

            @Override
            public void bindData(final int position,View view,ViewGroup parent,boolean viewisNull) {
                ViewHolder holder;
                // A holder is created and tagged only when viewisNull is true, so the callback
                // relies on that flag being set for every newly inflated view; a reused view
                // without a tag would yield a null holder.
                if(viewisNull){
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                }else{
                    holder = (ViewHolder) view.getTag();
                }
                final GoodsBean bean = getList().get(position);
                //有积分时显示积分值
                holder.tvScoreName.setText(Constants.scoreName);
                // The score and its label are shown only when isFree does not hold for the
                // integral's string form.
                if(StringUtils.isFree(String.valueOf(bean.getGoodsIntegral()))){
                    holder.tvScore.setVisibility(View.GONE);
                    holder.tvScoreName.setVisibility(View.GONE);
                }else{
                    holder.tvScore.setVisibility(View.VISIBLE);
                    holder.tvScoreName.setVisibility(View.VISIBLE);
                }
                // The virtual tag is hidden by default on every bind and shown again only in the
                // xnb branch, so a recycled cell never keeps a tag from an earlier item.
                holder.tvVirtualTag.setVisibility(View.GONE);
                holder.tvVirtualTag.setText(Constants.xnbName);
                if(StringUtils.isFree(String.valueOf(bean.getGoodsXnb()))
                        && StringUtils.isFree(String.valueOf(bean.getAmount()))){
                    holder.tvGoodsNewPrice.setVisibility(View.GONE);
                }else{
                    // When a secondary price is shown the score label gains a trailing + to join
                    // the two amounts; xnb is checked before the cash amount, so an item with both
                    // shows only the xnb value.
                    holder.tvScoreName.setText(Constants.scoreName +"+");
                    if(!StringUtils.isFree(String.valueOf(bean.getGoodsXnb()))){
                        holder.tvGoodsNewPrice.setVisibility(View.VISIBLE);
                        holder.tvGoodsNewPrice.setText(String.valueOf(bean.getGoodsXnb()));
                        holder.tvVirtualTag.setVisibility(View.VISIBLE);
                    }else if(!StringUtils.isFree(String.valueOf(bean.getAmount()))){
                        holder.tvGoodsNewPrice.setVisibility(View.VISIBLE);
                        holder.tvGoodsNewPrice.setText("¥" + FormatUtil.getFormatMoney(bean.getAmount()));
                    }
                }
                holder.tvScore.setText(String.valueOf(bean.getGoodsIntegral()));
                holder.tvGoodsName.setText(bean.getGoodsName());
                // Unlike GoodsGridAdapter, the cover uses a fixed 165 by 165 size and no
                // placeholder.
                YPic.with(context).into(holder.ivCover).
                        shape(YPic.Shape.ROUND_CORNER).
                        resize(165,165).load(bean.getGoodsCover());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("3".equals(bean.getGoodsType())) {
                            Intent intent = new Intent(context, MallAlbumActivity.class);
                            intent.putExtra("goodsId", bean.getGoodsId());
                            context.startActivity(intent);
                        }else {
                            Intent intent = new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("mallType", 1);
                            intent.putExtra("goodsId", bean.getGoodsId());
                            context.startActivity(intent);
                        }
                    }
                });
            }
        });
    }


}
