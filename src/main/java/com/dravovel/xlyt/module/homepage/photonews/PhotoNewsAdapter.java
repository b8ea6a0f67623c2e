/*
 * List adapter over the picture-news items given to the constructor. getView inflates a row only
 * when no recycled view is passed in. It keeps the row's four views in a ViewHolder stored as the
 * view's tag, then fills them from the item at that position. Count, item and id all come from the
 * same list, and the id is just the position.
 */
package com.dravovel.xlyt.module.homepage.photonews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.photonews.PhotoNewsListBean;
import com.dravovel.xlyt.R;

import java.util.List;

/**
 * Picture news rows: cover, title, summary and the number of comments.
 */
public class PhotoNewsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read directly by getCount and getView, so it must not be null. The caller's later changes
     * show up after notifyDataSetChanged.
     */
    private List<PhotoNewsListBean.photoNewsListItem> items;
    private LayoutInflater inflater;

    public PhotoNewsAdapter(Context context, List<PhotoNewsListBean.photoNewsListItem> items) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows get a holder saved in the tag. Recycled rows reuse it, so findViewById runs
        // once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent ignores the root layout params of
            // photonews_adapter_item.
            convertView = inflater.inflate(R.layout.photonews_adapter_item, null);
            holder.img = (ImageView) convertView.findViewById(R.id.photonews_item_img);
            holder.title = (TextView) convertView.findViewById(R.id.photonews_item_title);
            holder.summary = (TextView) convertView.findViewById(R.id.photonews_item_summary);
            holder.commentNum = (TextView) convertView.findViewById(R.id.photonews_comment_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoNewsListBean.photoNewsListItem item = items.get(position);
        // The cover is loaded at 100×70, with default_play shown until it arrives.
        YPic.with(context)
                .into(holder.img)
                .resize(100, 70)
                .placeHolder(R.drawable.default_play)
                .load(item.getCover());
        holder.title.setText(item.getTitle());
        holder.summary.setText(item.getSummaryContent());
        // The count is joined directly to the label. For example, 12 gives "12评论".
        holder.commentNum.setText(item.getCommentCount() + "评论");
        return convertView;
    }

    private static class ViewHolder {
        ImageView img;
        TextView title;
        TextView summary;
        TextView commentNum;
    }
}
