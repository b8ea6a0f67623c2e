/*
 * Makes a ListView as wide as its widest row unless the parent fixes the width. onMeasure builds
 * and measures every adapter row with no constraint and adds the horizontal padding. It then caps
 * the result by any AT_MOST limit and passes it to ListView as an exact width.
 */
package com.dravovel.xlyt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 宽度取最宽一行的 ListView，用于弹出菜单
 */
public class WarpWidthListView extends ListView {

    public WarpWidthListView(Context context) {
        super(context);
    }

    public WarpWidthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WarpWidthListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        ListAdapter adapter = getAdapter();
        // Under EXACTLY the parent's width is used, so the scan is skipped; without an adapter the
        // spec also passes through unchanged.
        if (adapter != null && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each row gets a fresh view with no convertView on every measure pass, so the
                // cost grows with the item count.
                View item = adapter.getView(i, null, this);
                item.measure(childSpec, childSpec);
                maxWidth = Math.max(maxWidth, item.getMeasuredWidth());
            }
            maxWidth += getPaddingLeft() + getPaddingRight();
            // For example, a widest row of 200 px plus 16 px padding under AT_MOST 180 gives 180,
            // while under UNSPECIFIED it stays 216.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                maxWidth = Math.min(maxWidth, MeasureSpec.getSize(widthMeasureSpec));
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
