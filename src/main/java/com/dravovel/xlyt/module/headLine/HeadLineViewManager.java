/*
 * Builds a fresh pinned-items header on each call: it inflates the header layout, fills its
 * AtMostListView with HeadLineHeaderAdapter rows, and returns the view for the caller to attach.
 */
package com.dravovel.xlyt.module.headLine;

import android.content.Context;
import android.view.View;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.AtMostListView;

import java.util.ArrayList;
import java.util.List;

public class HeadLineViewManager {

    private Context context;
    private List<HeadLineNewsListBean.TopConBean> topBeanList = new ArrayList<>();
    public HeadLineViewManager(Context context){
        this.context = context;
    }

    public View getHeaderView(List<HeadLineNewsListBean.TopConBean> topList) {
        View view = View.inflate(context, R.layout.headline_header_fragment, null);
        AtMostListView listView = (AtMostListView) view.findViewById(R.id.list_view_header);
        // Copies the given items into the one list this manager owns, replacing the previous
        // call's items.
        topBeanList.clear();
        topBeanList.addAll(topList);
        HeadLineHeaderAdapter adapter = new HeadLineHeaderAdapter(context, topBeanList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return view;
    }


}
