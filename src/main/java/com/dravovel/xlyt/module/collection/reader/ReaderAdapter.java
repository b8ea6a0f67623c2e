/*
 * A plain BaseAdapter over a list of readers. Each cell shows a round 70×70 picture and the
 * reader's name. Tapping a cell starts ReaderInfoActivity with the reader's id and name as extras.
 */
package com.dravovel.xlyt.module.collection.reader;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.collection.ReaderBean;
import com.dravovel.xlyt.R;

import java.util.List;

/**
 * Reader cells: picture and name; tapping one opens the reader's introduction.
 */
public class ReaderAdapter extends BaseAdapter {
    private Context context;
    private List<ReaderBean> list;

    public ReaderAdapter(Context context, List<ReaderBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            // Only the first use of a cell inflates the layout. Reused cells keep their views, but
            // both are looked up again on every call because no holder is kept.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reader, null);
        }
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        // The bean is final so the click listener below can capture the reader for this position.
        final ReaderBean bean = list.get(position);
        tvName.setText(bean.getReaderName());
        YPic.with(context)
                .into(ivIcon)
                .resize(70, 70)
                .shape(YPic.Shape.CIRCLE)
                .placeHolder(R.drawable.default_play)
                .load(bean.getReaderIcon());
        // A new listener replaces the old one on each bind, so a reused cell opens the reader it
        // now shows and not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReaderInfoActivity.class);
                // The "readerId" and "readerName" extra keys must match the ones
                // ReaderInfoActivity reads.
                intent.putExtra("readerId", bean.getReaderId());
                intent.putExtra("readerName", bean.getReaderName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
