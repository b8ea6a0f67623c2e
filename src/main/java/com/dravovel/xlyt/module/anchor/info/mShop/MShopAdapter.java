/*
 * Binds goods entries to list rows, each showing the name, the price prefixed with ¥, and a
 * picture. Row views are looked up once, cached in a ViewHolder stored in the view's tag, and
 * reused after that.
 */
package com.dravovel.xlyt.module.anchor.info.mShop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.anchor.bean.MShopListBean;
import com.dravovel.xlyt.R;

import java.util.List;

public class MShopAdapter extends YAdapter<MShopListBean.MShopBean> {
    public MShopAdapter(Context context, List<MShopListBean.MShopBean> dataList) {
        super(context, dataList, R.layout.mshop_item,null);
        setBinder(new ViewBind() {

            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean viewIsNull) {
                ViewHolder holder;
                // viewIsNull marks a freshly inflated row, so the lookups run once and the holder
                // is stored in the tag for later reuse.
                if (viewIsNull) {
                    holder = new ViewHolder();
                    holder.ivPic = (ImageView) view.findViewById(R.id.iv_goods);
                    holder.tvName = (TextView) view.findViewById(R.id.tv_goods);
                    holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                MShopListBean.MShopBean bean = getList().get(position);
                holder.tvName.setText(bean.getGoodsName());
                holder.tvPrice.setText("¥"+bean.getGoodsPrice());
                // Loads the goods picture center-cropped and resized to 150 by 150.
                YPic.with(context).into(holder.ivPic).scaleType(YPic.Scale.CENTER_CROP).resize(150,150).load(bean.getGoodsPicture());
            }
        });
    }
    /**
     * Caches the three child views of one row so rebinding skips findViewById.
     */
    class ViewHolder
    {
        ImageView ivPic;
        TextView tvName;
        TextView tvPrice;
    }

}
