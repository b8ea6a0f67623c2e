package com.dravovel.xlyt.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 列表没有数据时显示的空页面，点击后回调刷新
 */
public class EmptyViewHelper {
    private final Context context;
    private final AbsListView listView;
    private final int layoutId;
    private final RefreshListener listener;
    private View emptyView;

    public interface RefreshListener {
        void onRefresh();
    }

    public EmptyViewHelper(Context context, AbsListView listView, int layoutId, RefreshListener listener) {
        this.context = context;
        this.listView = listView;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    /**
     * 把空页面加到列表所在的布局中，设为列表的 emptyView
     */
    public void setEmptyView() {
        if (emptyView == null) {
            ViewGroup parent = (ViewGroup) listView.getParent();
            emptyView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
            });
            if (parent != null) {
                parent.addView(emptyView);
            }
        }
        listView.setEmptyView(emptyView);
    }
}
