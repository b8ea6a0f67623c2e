/*
 * Renders each virtual-coin record as a row with title, creation time and a signed amount.
 * YAdapter inflates item_virtual_details and calls the ViewBind with viewIsNull to say whether the
 * row is new. New rows get a ViewHolder stored in the view's tag, and recycled rows reuse it.
 */
package com.dravovel.xlyt.module.wallet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.wallet.CashRecordBean;
import com.dravovel.xlyt.R;

import java.util.List;

public class VirtualCoinDetailsAdapter extends YAdapter<CashRecordBean.VirtualListBean> {
    public  VirtualCoinDetailsAdapter(Context context, List<CashRecordBean.VirtualListBean> dataList){
        super(context,dataList,R.layout.item_virtual_details,null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean viewIsNull) {
                ViewHolder holder;
                // A fresh row creates and tags its holder; a reused row reads the holder back from
                // the tag.
                if (viewIsNull) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                CashRecordBean.VirtualListBean bean = getList().get(position);
                // Only the values "1" and "-1" set the count here: "1" with cash 50 shows "+50" in
                // orange, and "-1" shows "-50" in dark black.
                if(bean.getCashType() != null){
                    if(bean.getCashType().equals("1")){
                        holder.countTv.setText("+"+bean.getCash());
                        holder.countTv.setTextColor(context.getResources().getColor(R.color.orange_light));
                    }else if(bean.getCashType().equals("-1")){
                        holder.countTv.setText("-"+bean.getCash());
                        holder.countTv.setTextColor(context.getResources().getColor(R.color.dark_black));
                    }
                }else{
                    // A record with no type shows the raw amount in the row's original color,
                    // undoing any color left by a signed record.
                    holder.countTv.setText(bean.getCash());
                    holder.countTv.setTextColor(holder.defaultCountColors);
                }
                holder.titleTv.setText(bean.getCashInfo());
                holder.timeTv.setText(bean.getCreateTime());
            }
        });
    }
    static class ViewHolder {
        @Bind(R.id.tv_title)
        TextView titleTv;
        @Bind(R.id.tv_time)
        TextView timeTv;
        @Bind(R.id.tv_count)
        TextView countTv;
        /**
         * Captured once at construction from the layout, before any record recolors countTv, so it
         * keeps the unsigned-amount color.
         */
        ColorStateList defaultCountColors;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
            defaultCountColors = countTv.getTextColors();
        }

    }

}
