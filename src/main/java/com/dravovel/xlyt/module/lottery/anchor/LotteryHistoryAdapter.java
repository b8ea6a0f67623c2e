/*
 * Renders lottery history rows from lottery_item_history. The binder creates a ViewHolder for each
 * newly inflated row and stores it in the view's tag, then takes it back from the tag when the
 * list recycles that view. Each bind writes the item's name and creation time, plus a status label
 * chosen by lotteryStatus.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.lottery.LotteryHistoryBean;
import com.dravovel.xlyt.R;

import java.util.List;

public class LotteryHistoryAdapter extends YAdapter<LotteryHistoryBean.LotteryHistory> {
    public LotteryHistoryAdapter(Context context, List<LotteryHistoryBean.LotteryHistory> list) {
        super(context, list, R.layout.lottery_item_history, null);
        setBinder((position, view, parent, viewIsNull)->{
            ViewHolder holder;
            // viewIsNull is true only for a freshly inflated row, so views are looked up once per
            // row view rather than on every bind.
            if (viewIsNull) {
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Reads getList() at bind time, so rows the activity appends appear after
            // notifyDataSetChanged.
            LotteryHistoryBean.LotteryHistory bean = getList().get(position);
            holder.contentTxt.setText(bean.getLotteryName());
            holder.timeTxt.setText(bean.getCreateTime());
            // A status outside "0", "1" and "2" clears the text, so a recycled row does not keep the
            // label of its previous item.
            if("0".equals(bean.getLotteryStatus())){
                holder.stateTxt.setText("已开奖");
            }else if ("1".equals(bean.getLotteryStatus())){
                holder.stateTxt.setText("已撤回");
            }else if ("2".equals(bean.getLotteryStatus())){
                holder.stateTxt.setText("发起失败");
            }else {
                holder.stateTxt.setText("");
            }
        });
    }

    /**
     * ButterKnife assigns the fields directly, so they must not be private.
     */
    static class ViewHolder {
        @Bind(R.id.content_txt)
        TextView contentTxt;
        @Bind(R.id.time_txt)
        TextView timeTxt;
        @Bind(R.id.iv_arrow)
        ImageView ivArrow;
        @Bind(R.id.state_txt)
        TextView stateTxt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
