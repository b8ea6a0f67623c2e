/*
 * Feeds a ListView with ActivityListBean event items using the recycled-row pattern. getView
 * inflates eventlist_adapter_item only for a fresh row and keeps its four views in a ViewHolder
 * stored as the row's tag. Each call then rebinds that holder to the item at the position. The
 * adapter keeps the list it was given, so changes to that list show after the next refresh.
 */
package com.dravovel.xlyt.components.eventlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.activity.ActivityListBean;
import com.dravovel.xlyt.R;

import java.util.List;

/**
 * Event rows: cover, title, dates and the number of comments.
 */
public class EventListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference; getCount and getView read it directly each time.
     */
    private List<ActivityListBean.activityListItem> items;
    private LayoutInflater inflater;

    public EventListAdapter(Context context, List<ActivityListBean.activityListItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and its views looked up. A recycled row reuses its holder,
        // so every view below must be set on every call, or values from an earlier item stay
        // visible.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.eventlist_adapter_item, null);
            holder.img = (ImageView) convertView.findViewById(R.id.eventlist_item_img);
            holder.title = (TextView) convertView.findViewById(R.id.eventlist_item_title);
            holder.summary = (TextView) convertView.findViewById(R.id.eventlist_item_summary);
            holder.commentNum = (TextView) convertView.findViewById(R.id.eventlist_comment_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ActivityListBean.activityListItem item = items.get(position);
        // The cover loads into the recycled image view at 100 by 70, with default_play shown until
        // it arrives.
        YPic.with(context)
                .into(holder.img)
                .resize(100, 70)
                .placeHolder(R.drawable.default_play)
                .load(item.getCover());
        holder.title.setText(item.getTitle());
        // Shows "start - end" only when both dates are present, for example "3.1 - 3.5"; if either
        // is null the summary text is shown instead.
        if (item.getStartDate() != null && item.getEndDate() != null) {
            holder.summary.setText(item.getStartDate() + " - " + item.getEndDate());
        } else {
            holder.summary.setText(item.getSummary());
        }
        // The count followed by 评论, for example a count of 12 shows "12评论".
        holder.commentNum.setText(item.getCommentCount() + "评论");
        return convertView;
    }

    /**
     * Caches the row's views so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        ImageView img;
        TextView title;
        TextView summary;
        TextView commentNum;
    }
}
