/*
 * Lists the users who claimed a red packet, one row each with avatar, nickname, claim time, and
 * amount plus unit. It reads the list instance passed to the constructor directly, so the owner
 * changes that list in place and then calls notifyDataSetChanged. The unit text comes from
 * setIntegralAlias and is appended to every row's amount.
 */
package com.dravovel.xlyt.module.anchor.redpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.redpaper.ReadpaperBean;
import com.dravovel.xlyt.R;

import java.util.List;

public class RedpaperListAdapter extends BaseAdapter {
    List<ReadpaperBean.ReadpaperUser> userList;
    /**
     * Starts empty, so rows drawn before setIntegralAlias show the bare amount.
     */
    String integralAlias = "";
    Context context;
    private LayoutInflater layoutInflater;

    public RedpaperListAdapter(Context context, List<ReadpaperBean.ReadpaperUser> userList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.userList = userList;
    }

    public String getIntegralAlias() {
        return integralAlias;
    }

    public void setIntegralAlias(String integralAlias) {
        this.integralAlias = integralAlias;
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the user at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is inflated only when no recycled view is given. Its four child views are cached
     * in a ViewHolder stored as the view's tag, so recycled rows skip findViewById. All fields are
     * rewritten on every call, so recycled rows never keep another user's data.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.redpaper_item, null);
            holder.redpaper_item_head = (ImageView) convertView
                    .findViewById(R.id.redpaper_item_head);
            holder.redpaper_item_nickname = (TextView) convertView
                    .findViewById(R.id.redpaper_item_nickname);
            holder.redpaper_item_time = (TextView) convertView
                    .findViewById(R.id.redpaper_item_time);
            holder.redpaper_item_count = (TextView) convertView
                    .findViewById(R.id.redpaper_item_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The avatar is requested at 40 by 40 and shows default_no until the icon loads.
        YPic.with(context).into(holder.redpaper_item_head).resize(40, 40)
                .placeHolder(R.drawable.default_no)
                .load(userList.get(position).getIcon());
        holder.redpaper_item_nickname.setText(userList.get(position).getNickName());
        holder.redpaper_item_time.setText(userList.get(position).getCreateTime());
        // The amount is followed directly by the alias, so integral 5 with alias "元" shows "5元".
        holder.redpaper_item_count.setText(userList.get(position).getIntegral() + integralAlias);
        return convertView;
    }

    /**
     * Holds one row's child views so they are looked up once per inflated view.
     */
    private final class ViewHolder {
        ImageView redpaper_item_head;
        TextView redpaper_item_nickname;
        TextView redpaper_item_time;
        TextView redpaper_item_count;
    }
}
