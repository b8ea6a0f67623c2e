/*
 * Grid layout manager that turns off vertical scrolling and enables auto-measure, so a
 * RecyclerView using it sizes to its rows and leaves scrolling to the enclosing layout.
 */
package com.dravovel.xlyt.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌在滚动布局中的表格布局：不自己滚动，高度随内容
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
