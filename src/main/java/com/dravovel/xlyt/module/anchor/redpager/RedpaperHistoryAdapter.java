/*
 * Binds each red-packet history item into an item_redpaper_history row showing its name, creation
 * time, amount and a received-out-of-sent count. The anonymous binder keeps one ViewHolder per row
 * view in the view's tag, so the four text views are looked up only once.
 */
package com.dravovel.xlyt.module.anchor.redpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.redpaper.RedpaperHistoryBean;
import com.dravovel.xlyt.R;

import java.util.List;

/**
 * 红包历史的一行：红包名称、发出时间、数量与领取进度
 */
public class RedpaperHistoryAdapter extends YAdapter<RedpaperHistoryBean.ReadpaperHistoryItem> {

    public RedpaperHistoryAdapter(Context context, List<RedpaperHistoryBean.ReadpaperHistoryItem> list) {
        super(context, list, R.layout.item_redpaper_history, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean viewIsNull) {
                ViewHolder holder;
                // On a row's first bind a holder is built and tagged, and later binds expect that
                // tag to be present.
                if (viewIsNull) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                RedpaperHistoryBean.ReadpaperHistoryItem item = getList().get(position);
                holder.nameTxt.setText(item.getRedgiftbagName());
                holder.timeTxt.setText(item.getCreateTime());
                holder.amountTxt.setText(item.getIntegral());
                // The count text joins the received and sent numbers; for example, 3 received out
                // of 10 sent shows 已领取3/10个.
                holder.countTxt.setText("已领取" + item.getGetNum() + "/" + item.getSendNum() + "个");
            }
        });
    }

    private static class ViewHolder {
        TextView nameTxt;
        TextView timeTxt;
        TextView amountTxt;
        TextView countTxt;

        ViewHolder(View view) {
            nameTxt = (TextView) view.findViewById(R.id.tv_name);
            timeTxt = (TextView) view.findViewById(R.id.tv_time);
            amountTxt = (TextView) view.findViewById(R.id.tv_amount);
            countTxt = (TextView) view.findViewById(R.id.tv_count);
        }
    }
}
