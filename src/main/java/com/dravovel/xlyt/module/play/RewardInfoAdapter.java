/*
 * List adapter that shows one row per anchor from a reward total: a round avatar, the anchor name,
 * and up to two totals. Each total is shown as money name and sum, one for money type "JF" and one
 * for "XNB", and is hidden when the anchor has no entry of that type.
 */
package com.dravovel.xlyt.module.play;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.gift.RewardTotalBean;
import com.dravovel.xlyt.Api.live.mode.AnchorAccountBean;
import com.dravovel.xlyt.R;

import java.util.ArrayList;
import java.util.List;

public class RewardInfoAdapter extends BaseAdapter {
    private Context context;
    private List<RewardTotalBean.AnchorAccountListBean> list ;

    public RewardInfoAdapter(Context context,List<RewardTotalBean.AnchorAccountListBean> accountList) {
        list = new ArrayList<>();
        this.context = context;
        // Keeps the caller's list itself in place of the new ArrayList, so later changes to that
        // list show after notifyDataSetChanged.
        this.list = accountList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled, and the ViewHolder stored in the tag avoids repeating findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.reward_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both totals are hidden first because a recycled row may still show the previous anchor's
        // values.
        holder.tvRewardJf.setVisibility(View.GONE);
        holder.tvRewardRmb.setVisibility(View.GONE);
        List<AnchorAccountBean> accountList = list.get(position).getAnchorAccountPo();

        // Money types other than "JF" and "XNB" are ignored; if a type appears twice, the later
        // entry's text wins.
        for (int i = 0; i < accountList.size(); i++) {
            if (accountList.get(i).getMoneyType().equals("JF")) {//积分
                holder.tvRewardJf.setVisibility(View.VISIBLE);
                holder.tvRewardJf.setText(accountList.get(i).getMoneyName() + "：" + accountList.get(i).getSummoney());
            } else if (accountList.get(i).getMoneyType().equals("XNB")) {
                holder.tvRewardRmb.setVisibility(View.VISIBLE);
                holder.tvRewardRmb.setText(accountList.get(i).getMoneyName() + "：" + accountList.get(i).getSummoney());
            }
        }
        // The avatar is loaded at 24x24, cropped to a circle, with default_no shown until it
        // loads.
        YPic.with(context).shape(YPic.Shape.CIRCLE).into(holder.ivHost).
                resize(24, 24).placeHolder(R.drawable.default_no).load(list.get(position).getAnchorImg());
        holder.tvRewordHostName.setText(list.get(position).getAnchorName());
        return convertView;

    }

    class ViewHolder {
        private ImageView ivHost;
        private TextView tvRewordHostName;
        private TextView tvRewardJf;
        private TextView tvRewardRmb;

        public ViewHolder(View rootView) {
            ivHost = (ImageView) rootView.findViewById(R.id.iv_host);
            tvRewordHostName = (TextView) rootView.findViewById(R.id.tv_reward_host_name);
            tvRewardJf = (TextView) rootView.findViewById(R.id.tv_reward_jf);
            tvRewardRmb = (TextView) rootView.findViewById(R.id.tv_reward_rmb);
        }
    }
}
