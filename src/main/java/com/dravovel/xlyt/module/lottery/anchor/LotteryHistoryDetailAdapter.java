/*
 * Shows a list of lottery prize records, filling each row with the winner, gift, time, recipient
 * details and an exchange-state label. A binder callback reuses a holder stored in the row view's
 * tag, or creates one when the view is new. Tapping a row flips an expanded flag kept per position
 * and refreshes the whole list. The recipient detail block is shown only for expanded rows whose
 * exchange type is "1".
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.lottery.LotteryHistoryDetailBean;
import com.dravovel.xlyt.R;

import java.util.HashMap;
import java.util.List;

/**
 * Description:最近摇奖记录详情 的 adapter
 */
public class LotteryHistoryDetailAdapter extends YAdapter<LotteryHistoryDetailBean.LotteryDetail> {

    /**
     * Expanded flag per row position; a missing key counts as collapsed. Keys are positions, so a
     * flag stays with the row index, not with the item.
     */
    private  HashMap<Integer,Boolean> map = new HashMap<>() ;

    public LotteryHistoryDetailAdapter(Context context, List<LotteryHistoryDetailBean.LotteryDetail> list) {
        super(context, list, R.layout.lottery_item_history_detail, null);
        // viewIsNull tells whether the view is freshly inflated; only then is a holder built and
        // tagged, otherwise the tagged holder is reused.
        setBinder((position, view, parent, viewIsNull) -> {
            ViewHolder holder;
            if (viewIsNull) {
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            //进行数据赋值，引用类似JAVABEAN模式
            LotteryHistoryDetailBean.LotteryDetail bean = getList().get(position);
            holder.contentTxt.setText(bean.getUserName());
            holder.tvAddr.setText(bean.getAddress());
            holder.tvContent.setText(bean.getGiftName());
            holder.tvPhone.setText("收件人手机：" + bean.getPhoneNum());
            holder.timeTxt.setText(bean.getCreateTime());
            holder.tvName.setText("收件人姓名：" + bean.getName());

            // Exchange type codes "0" to "3" each select one state label; any other value sets no
            // text.
            if ("0".equals(bean.getExchangeType())) {
                holder.stateTxt.setText("待兑换");
            } else if ("1".equals(bean.getExchangeType())) {
                holder.stateTxt.setText("兑换详情");
            } else if ("2".equals(bean.getExchangeType())) {
                holder.stateTxt.setText("已过期");
            } else if ("3".equals(bean.getExchangeType())) {
                holder.stateTxt.setText("到账");
            }
            // Both conditions must hold: for example, tapping a type "1" row once stores true and
            // shows the block, while a tapped type "0" row stays hidden.
            if (map.get(position) != null && map.get(position) &&  "1".equals(bean.getExchangeType())){
                holder.llDetail.setVisibility(View.VISIBLE);
            }else {
                holder.llDetail.setVisibility(View.GONE);
            }

            // A new listener is attached on each bind so that it captures the current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggle: true becomes false; false or absent becomes true.
                    if (map.get(position) != null && map.get(position) ){
                        map.put(position, false);
                    }else {
                        map.put(position, true);
                    }
                    // Redraws all rows so the visibility rule above is applied to the new flag.
                    notifyDataSetChanged();
                }
            });

        });

    }
    static class ViewHolder {
        @Bind(R.id.content_txt)
        TextView contentTxt;
        @Bind(R.id.time_txt)
        TextView timeTxt;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.state_txt)
        TextView stateTxt;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_phone)
        TextView tvPhone;
        @Bind(R.id.tv_addr)
        TextView tvAddr;
        @Bind(R.id.ll_detail)
        LinearLayout llDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
