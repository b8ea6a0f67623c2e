/*
 * Shows a lottery's interactions as numbered rows built from lottery_interaction_item. When
 * viewIsNull is true, bindData makes a holder and stores it as the view's tag; otherwise it reads
 * the holder back from the tag, so a reused row keeps its bound TextView.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.lottery.AnchorLotteryInfoBean;
import com.dravovel.xlyt.R;

import java.util.List;

public class LotteryRevokeInteractionAdapter extends YAdapter<AnchorLotteryInfoBean.ObjectBean.InteractionListBean> {

    public LotteryRevokeInteractionAdapter(Context context, List<AnchorLotteryInfoBean.ObjectBean.InteractionListBean> dataList) {
        super(context, dataList, R.layout.lottery_interaction_item, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean viewIsNull) {
                InteractionViewHolder holder;
                if (viewIsNull) {
                    holder = new InteractionViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (InteractionViewHolder) view.getTag();
                }
                // Rows are numbered from 1. Position 0 with desc "Share" shows "1、Share", and
                // dataList is read at position - 1 to undo the shift.
                position = position + 1;
                String content = position + "、" + dataList.get(position - 1).getDesc();
                holder.contentTv.setText(content);
            }
        });
    }


    /**
     * The constructor passes the row view to ButterKnife.bind, which fills contentTv.
     */
    class InteractionViewHolder {
        @Bind(R.id.tv_content)
        TextView contentTv;

        public InteractionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
