/*
 * ScrollView that passes each scroll change to one OnScrollViewListener after the normal handling,
 * with the new and old offsets in pixels.
 */
package com.dravovel.xlyt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以监听滚动位置的 ScrollView
 */
public class ObservableScrollView extends ScrollView {
    private OnScrollViewListener onScrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollViewListener(OnScrollViewListener onScrollViewListener) {
        this.onScrollViewListener = onScrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // With no listener set, it behaves as a plain ScrollView.
        if (onScrollViewListener != null) {
            onScrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
