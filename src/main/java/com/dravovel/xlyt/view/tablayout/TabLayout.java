/*
 * A design-library TabLayout with one addition, which turns a width into the full-width indicator
 * switch.
 */
package com.dravovel.xlyt.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 指示器宽度可以设置的 TabLayout（Tab、OnTabSelectedListener 沿用 design 包的）
 */
public class TabLayout extends android.support.design.widget.TabLayout {
    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 指示器宽度（px）；大于0时指示器不再占满整个 tab，只跟文字一样宽
     */
    public void setSelectedTabIndicatorWidth(int width) {
        // Only the sign of width is used: a positive value sizes the indicator to the tab's
        // content, and zero or a negative value makes it fill the tab.
        setTabIndicatorFullWidth(width <= 0);
    }
}
