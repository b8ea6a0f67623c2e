/*
 * Supplies the rank names as single text rows for a drop-down list; each row shows the string at
 * its position.
 */
package com.dravovel.xlyt.module.live.rank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravovel.xlyt.R;

import java.util.List;

/**
 * 榜单名称下拉列表
 */
public class RankNamesAdapter extends BaseAdapter {

    private Context context;
    private List<String> nameList;

    public RankNamesAdapter(Context context, List<String> nameList) {
        this.context = context;
        this.nameList = nameList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the drop-down shows no rows.
        return nameList == null ? 0 : nameList.size();
    }

    @Override
    public Object getItem(int position) {
        return nameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; only their text changes.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_rank_name, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_rank_name);
        tvName.setText(nameList.get(position));
        return convertView;
    }
}
