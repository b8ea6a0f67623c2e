/*
 * Binds a list of radio station entries to ListView rows, reusing each inflated row through a
 * holder stored in its tag. Each row shows a logo, a name, the current program and its anchor, and
 * a click count that is shortened when above 100000. It also has a play button that passes the
 * entry's stream and logo URLs to NoJumpUntil.RadioNoJump. The adapter keeps the caller's list by
 * reference, so the owner changes that list in place and then calls notifyDataSetChanged.
 */
package com.dravovel.xlyt.module.radio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.radio.RadioModel;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.util.NoJumpUntil;

import java.util.List;

/**
 * 广播电台陈列
 */

public class RadioListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * This is the caller's list, not a copy, and getCount reads its size on every call, so it must
     * not be null.
     */
    private List<RadioModel.Con> list;

    public RadioListAdapter(Context context, List<RadioModel.Con> list) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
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
        // The position doubles as the id, so ids do not stay fixed when the list contents change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A null convertView means no recycled row is available: inflate one, look up its children
        // once and keep them in the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The row is inflated with a null parent, so the item root's layout_ attributes are
            // not resolved against the list.
            convertView = layoutInflater.inflate(R.layout.item_radio_list_view, null);
            viewHolder.rlRadioItem = (RelativeLayout) convertView.findViewById(R.id.rl_radio_item);
            viewHolder.ivRadioLogo = (ImageView) convertView.findViewById(R.id.iv_radio_logo);
            viewHolder.tvRadioName = (TextView) convertView.findViewById(R.id.tv_radio_name);
            viewHolder.tvRadioDesc = (TextView) convertView.findViewById(R.id.tv_radio_desc);
            viewHolder.tvRadioAnchor = (TextView) convertView.findViewById(R.id.tv_radio_anchor);
            viewHolder.tvBrowseNum = (TextView) convertView.findViewById(R.id.tv_browse_num);
            viewHolder.ivPlay = (ImageView) convertView.findViewById(R.id.iv_play);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each bind starts a new logo request for the current position, showing default_play until
        // it loads, so a recycled row does not keep the old logo.
        YPic.with(context).into(viewHolder.ivRadioLogo)
                .placeHolder(R.drawable.default_play)
                .load(list.get(position).getLogoUrl());

        // Counts above 100000 are shown in units of 10000 using integer division: 123456 becomes
        // "12万", while exactly 100000 is not above the limit and shows the raw string. A count
        // that is not numeric makes Integer.valueOf throw NumberFormatException.
        int num = Integer.valueOf(list.get(position).getClickCount());
        if (num > 100000) {
            viewHolder.tvBrowseNum.setText(num / 10000 + "万");
        } else {
            viewHolder.tvBrowseNum.setText(list.get(position).getClickCount());
        }
        viewHolder.tvRadioName.setText(list.get(position).getBroadCastName());
        // With no current program, both text views get placeholder text, so a recycled row never
        // keeps the previous entry's program or anchor.
        if (list.get(position).getCon() != null) {
            viewHolder.tvRadioDesc.setText("正在直播：" + list.get(position).getCon().getName());
            viewHolder.tvRadioAnchor.setText("主播：" + list.get(position).getCon().getAnchorperson());
        } else {
            viewHolder.tvRadioDesc.setText("暂无节目单");
            viewHolder.tvRadioAnchor.setText("暂无主播");
        }

        // Every bind replaces the listener with one that captures this position, so a recycled
        // button plays the entry it is currently bound to.
        viewHolder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoJumpUntil.RadioNoJump(context, list.get(position).getPlayUrl(), list.get(position).getLogoUrl());
            }
        });

        return convertView;
    }

    /**
     * Holds a row's child views; rlRadioItem is looked up but never read by this adapter.
     */
    private static class ViewHolder {

        private RelativeLayout rlRadioItem;
        private ImageView ivRadioLogo;
        private TextView tvRadioName;
        private TextView tvRadioDesc;
        private TextView tvRadioAnchor;
        private TextView tvBrowseNum;
        private ImageView ivPlay;
    }
}
