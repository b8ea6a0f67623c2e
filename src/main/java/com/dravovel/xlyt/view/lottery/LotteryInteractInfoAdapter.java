/*
 * Binds each interaction entry to a row of lottery_interaction_item, showing its 1-based number,
 * the enumeration comma and its description. For example, position 0 with the description "X"
 * shows "1、X".
 */
package com.dravovel.xlyt.view.lottery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.lottery.AnchorLotteryInfoBean;
import com.dravovel.xlyt.R;

import java.util.List;

/**
 * 抽奖结果弹窗中的参与方式，按序号列出："1、…"
 */
public class LotteryInteractInfoAdapter extends YAdapter<AnchorLotteryInfoBean.ObjectBean.InteractionListBean> {

    public LotteryInteractInfoAdapter(Context context, List<AnchorLotteryInfoBean.ObjectBean.InteractionListBean> list) {
        super(context, list, R.layout.lottery_interaction_item, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean viewIsNull) {
                TextView contentTv = (TextView) view.findViewById(R.id.tv_content);
                // The number comes from the row position rather than from the bean, so reordering
                // the list renumbers the rows.
                contentTv.setText((position + 1) + "、" + getList().get(position).getDesc());
            }
        });
    }
}
