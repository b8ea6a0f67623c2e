/*
 * Binds the user's lottery prizes to list rows, using the context and data list inherited from
 * YBaseAdapter and a holder that looks up each row's views once. The exchange type decides the
 * row's layout. Type 0 shows the exchange area with the days left. Types 1, 2 and 3 hide that area
 * and show a status label instead. The exchange button opens ExchangeWelfareActivity with the
 * prize's lottery id.
 */
package com.dravovel.xlyt.module.mine.interactive;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzlh.sdk.util.YBaseAdapter;
import com.dravovel.xlyt.Api.lottery.LotteryListBean;
import com.dravovel.xlyt.R;

import java.util.List;

public class MyLotteryAdapter extends YBaseAdapter<LotteryListBean.ConBean> {

    public MyLotteryAdapter(Context context, List<LotteryListBean.ConBean> dataList) {
        super(context, dataList);

    }

    /**
     * Built once per inflated row. Its constructor does all the findViewById work, so later binds
     * only set values.
     */
    private final class ViewHolder {
        private TextView tvLotteryName;
        private TextView tvLotteryContent;
        private TextView tvColumnName;
        private TextView tvTime;
        private TextView tvStatus;
        private LinearLayout llExchange;
        private TextView tvTimeLeft;
        private TextView tvExchange;

        public ViewHolder(View view) {
            tvLotteryName = view.findViewById(R.id.tv_lottery_name);
            tvLotteryContent = view.findViewById(R.id.tv_lottery_content);
            tvColumnName = view.findViewById(R.id.tv_column_name);
            tvTime = view.findViewById(R.id.tv_time);
            tvStatus = view.findViewById(R.id.tv_status);
            llExchange = view.findViewById(R.id.ll_exchange);
            tvTimeLeft = view.findViewById(R.id.tv_time_left);
            tvExchange = view.findViewById(R.id.tv_exchange);
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView already carries its holder as a tag, so only a fresh row is
        // inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_lottery_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvLotteryName.setText(dataList.get(position).getLotteryName());
        holder.tvLotteryContent.setText(dataList.get(position).getContent());
        holder.tvColumnName.setText(dataList.get(position).getAnchorName());
        holder.tvTime.setText(dataList.get(position).getCreateTime());
        // Type 0 means the prize can still be exchanged.
        if (dataList.get(position).getExchangeType()== 0) {
            holder.llExchange.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE hides the status label but keeps its space in the layout.
            holder.tvStatus.setVisibility(View.INVISIBLE);
            holder.tvTimeLeft.setVisibility(View.VISIBLE);
            // The day count is appended as text; a value of 3 gives "剩余时间：3天".
            holder.tvTimeLeft.setText("剩余时间：" + dataList.get(position).getDays() + "天");
        } else {
            holder.llExchange.setVisibility(View.GONE);
            holder.tvTimeLeft.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            // Type 1 maps to exchanged, 2 to expired and 3 to received.
            if (dataList.get(position).getExchangeType() == 1) {
                holder.tvStatus.setText("已兑换");
            } else if (dataList.get(position).getExchangeType() == 2) {
                holder.tvStatus.setText("已过期");
            }else if (dataList.get(position).getExchangeType() == 3){
                holder.tvStatus.setText("到账");
            }
        }

        // The listener is set on every bind, whatever the type, and reads the item at the captured
        // position when tapped.
        holder.tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ExchangeWelfareActivity.class);
                intent.putExtra("lotteryId",dataList.get(position).getLotteryId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

}
