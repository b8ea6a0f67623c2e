/*
 * ViewPager whose height follows the page now shown. Pages register their root view by position.
 * onMeasure measures the current page's view with unlimited height and fixes the pager to that
 * height. Each page change calls requestLayout so this runs again.
 */
package com.dravovel.xlyt.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 高度随当前页内容变化的 ViewPager，各页通过 setObjectForPosition 登记自己的根布局
 */
public class AutoHeightViewPager extends ViewPager {
    /**
     * Keyed by page position; a second registration for the same position replaces the first.
     */
    private final Map<Integer, View> mChildrenViews = new HashMap<>();

    public AutoHeightViewPager(Context context) {
        super(context);
        init();
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = mChildrenViews.get(getCurrentItem());
        // A page that never registered falls back to the normal ViewPager measurement.
        if (child != null) {
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
