/*
 * Each outer row reuses the common section layout with its "more", rv and tv_change parts hidden.
 * The group's items go into a nested AtMostListView backed by a new ListViewRadioAdapter. Both a
 * row tap and the inner adapter's play callback go to the fastPlay callback, which is read when
 * the event happens, not when the row is built.
 */
package com.dravovel.xlyt.module.listen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.homepage.choiceness.IFastPlay;
import com.dravovel.xlyt.view.AtMostListView;

import java.util.List;

/**
 * One row per group: the group's name over its items. Tapping an item, or its play button, hands
 * it to the fast play callback.
 */
public class ListenRadioAdapter extends BaseAdapter {
    private Context context;
    private List<RecommendBean.ConBean> list;
    private IFastPlay fastPlay;

    public ListenRadioAdapter(Context context, List<RecommendBean.ConBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setFastPlay(IFastPlay fastPlay) {
        this.fastPlay = fastPlay;
    }

    @Override
    public int getCount() {
        // The list must not be null; unlike the grid adapter, there is no null check here.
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
        if (convertView == null) {
            // Only the inflation is reused; views are looked up again on every call.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_list_common, null);
        }
        TextView titleTxt = (TextView) convertView.findViewById(R.id.choice_title_txt);
        AtMostListView listView = (AtMostListView) convertView.findViewById(R.id.listView);
        convertView.findViewById(R.id.choice_more).setVisibility(View.GONE);
        convertView.findViewById(R.id.rv).setVisibility(View.GONE);
        convertView.findViewById(R.id.tv_change).setVisibility(View.GONE);

        // Captured by the click listener below, so each inner list taps into its own group's
        // items.
        final List<RecommendBean.ConBean.DetailListBean> itemList = list.get(position).getDetailList();
        titleTxt.setText(list.get(position).getName());
        // A new inner adapter is built on each getView, including for recycled rows.
        ListViewRadioAdapter adapter = new ListViewRadioAdapter(context, itemList);
        adapter.setFastPlay(new IFastPlay() {
            @Override
            public void play(RecommendBean.ConBean.DetailListBean album, int pos) {
                // The field is read at play time, so setFastPlay applies even to rows built before
                // it was called.
                if (fastPlay != null) {
                    fastPlay.play(album, pos);
                }
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // A position past the group's items is ignored, as is any tap made while no
                // callback is set.
                if (fastPlay != null && pos < itemList.size()) {
                    fastPlay.play(itemList.get(pos), pos);
                }
            }
        });
        return convertView;
    }
}
