/*
 * Binds a list of welfare items to ListView rows, reusing each row's looked-up views through a
 * holder stored as the view's tag. Each row's look depends on the item's status. Status 0 shows a
 * long background and an exchange button that opens ExchangeWelfareActivity with the item's
 * welfare id. Status 1 shows an exchanged stamp, and any other status shows an out-of-date stamp.
 * The list is held by reference, so the owning fragment refills it in place and calls
 * notifyDataSetChanged to redraw.
 */
package com.dravovel.xlyt.module.mine.interactive;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.User.welfare.WelfareBean;
import com.dravovel.xlyt.R;

import java.util.List;

public class AnchorWelfareAdapter extends BaseAdapter {
    /**
     * This is the same list object the fragment owns and is not copied here, so in-place changes
     * by the caller show up after notifyDataSetChanged.
     */
    List<WelfareBean.WelfareItem> welfareList;
    Context context;

    public AnchorWelfareAdapter(Context context, List<WelfareBean.WelfareItem> welfareList) {
        this.context = context;
        this.welfareList = welfareList;

    }

    @Override
    public int getCount() {
        return welfareList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the item; getView reads the WelfareItem straight
        // from welfareList instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Caches a row's child views so findViewById runs once per inflated row, not on every bind.
     */
    private final class ViewHolder {
        private View ll_total;
        private ImageView iv_anchor_head;
        private TextView iv_anchor_name;
        private TextView iv_get_time;
        private TextView iv_broadcast_name;
        private ImageView iv_welfare_pic;
        private TextView tv_welfare_name;
        private TextView tv_exchange;
        private TextView tv_welfare_time;
        private ImageView iv_outofdate;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // views looked up. Otherwise the holder saved with setTag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.anchor_welfare_item, null);
            viewHolder.ll_total = convertView.findViewById(R.id.ll_total);
            viewHolder.iv_anchor_head = convertView.findViewById(R.id.iv_anchor_head);
            viewHolder.iv_anchor_name = convertView.findViewById(R.id.iv_anchor_name);
            viewHolder.iv_get_time = convertView.findViewById(R.id.iv_get_time);
            viewHolder.iv_broadcast_name = convertView.findViewById(R.id.iv_broadcast_name);
            viewHolder.iv_welfare_pic = convertView.findViewById(R.id.iv_welfare_pic);
            viewHolder.tv_welfare_name = convertView.findViewById(R.id.tv_welfare_name);
            viewHolder.tv_exchange = convertView.findViewById(R.id.tv_exchange);
            viewHolder.tv_welfare_time = convertView.findViewById(R.id.tv_welfare_time);
            viewHolder.iv_outofdate = convertView.findViewById(R.id.iv_outofdate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every branch sets the background, the stamp's visibility and the button's visibility,
        // because a recycled row keeps whatever the previous item left there.
        if (welfareList.get(position).getWelfareStatus() == 0){
            viewHolder.ll_total.setBackgroundResource(R.drawable.welfare_long);
            viewHolder.iv_outofdate.setVisibility(View.GONE);
            viewHolder.tv_exchange.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind, so the captured final position always matches
            // the item now shown in this row.
            viewHolder.tv_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,ExchangeWelfareActivity.class);
                    intent.putExtra("welfareId",welfareList.get(position).getWelfareId());
                    context.startActivity(intent);
                }
            });
        }else if (welfareList.get(position).getWelfareStatus() == 1){
            viewHolder.ll_total.setBackgroundResource(R.drawable.welfare_short);
            viewHolder.iv_outofdate.setVisibility(View.VISIBLE);
            viewHolder.iv_outofdate.setImageResource(R.drawable.welfare_exchanged);
            viewHolder.tv_exchange.setVisibility(View.GONE);
        }else {
            viewHolder.ll_total.setBackgroundResource(R.drawable.welfare_short);
            viewHolder.iv_outofdate.setVisibility(View.VISIBLE);
            viewHolder.iv_outofdate.setImageResource(R.drawable.welfare_outofdate);
            viewHolder.tv_exchange.setVisibility(View.GONE);
        }

        YPic.with(context).into(viewHolder.iv_anchor_head).resize(22,22).load(welfareList.get(position).getAdminIcon());
        viewHolder.iv_anchor_name.setText(welfareList.get(position).getAdminName());
        viewHolder.iv_get_time.setText(welfareList.get(position).getCreateTime());
        viewHolder.iv_broadcast_name.setText(welfareList.get(position).getBroadcastName());
        YPic.with(context).into(viewHolder.iv_welfare_pic)
                .resize(YPic.screenWidth, 118)
                .placeHolder(R.drawable.default_play)
                .load(welfareList.get(position).getWelfareIcon());
        // The welfare name gets a fixed suffix, so a name "N" shows as "N一份；请保持联系方式畅通".
        viewHolder.tv_welfare_name.setText(welfareList.get(position).getWelfareName()+"一份；请保持联系方式畅通");
        // Start and end times are joined into one line; start "A" and end "B" give "可用时间A至B".
        viewHolder.tv_welfare_time.setText("可用时间"+welfareList.get(position).getStartTime()+"至"+welfareList.get(position).getEndTime());


        return convertView;
    }

}
