/*
 * Adapts a list of activity items to rows showing a cover image, title and apply date, reusing row
 * views through a holder stored as the view's tag. The adapter keeps the caller's list reference,
 * so the owner edits that list and calls notifyDataSetChanged to refresh the rows.
 */
package com.dravovel.xlyt.module.mine.myevent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.User.activity.MyActivityListBean;
import com.dravovel.xlyt.R;

import java.util.List;

/**
 * 我的活动列表：封面、标题、报名时间
 */
public class MyEventAdapter extends BaseAdapter {
    private Context context;
    private List<MyActivityListBean.activityListItem> items;

    public MyEventAdapter(Context context, List<MyActivityListBean.activityListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView asks getItem and getView for no
        // position.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up views only for a fresh row; a recycled row gets its holder back
        // from the tag, which saves the findViewById calls on each bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_event, null);
            holder = new ViewHolder();
            holder.coverImg = (ImageView) convertView.findViewById(R.id.event_cover_img);
            holder.titleTxt = (TextView) convertView.findViewById(R.id.event_title_txt);
            holder.timeTxt = (TextView) convertView.findViewById(R.id.event_time_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyActivityListBean.activityListItem item = items.get(position);
        holder.titleTxt.setText(item.getTitle());
        holder.timeTxt.setText(item.getApplyDate());
        // Loads the cover at 100 by 60 with default_play shown until it arrives. Recycled rows
        // reuse the image view, so each bind starts a new load into it.
        YPic.with(context).into(holder.coverImg).resize(100, 60)
                .placeHolder(R.drawable.default_play).load(item.getCover());
        return convertView;
    }

    private static class ViewHolder {
        ImageView coverImg;
        TextView titleTxt;
        TextView timeTxt;
    }
}
