/*
 * Fills a caller's LinearLayout with thin 2 dp tall bars, one per page, and lights the bar of the
 * selected page. The constructor clears the container first and builds nothing when count is under
 * 2, starting with bar 0 lit otherwise. The instance has to be registered as a ViewPager page
 * listener for onPageSelected to reach it.
 */
package com.dravovel.xlyt.view.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 方块页码指示器：在给定的容器中放 count 个方块，选中页的方块高亮。count 小于2时不显示。
 */
public class SquareIndicator implements ViewPager.OnPageChangeListener {
    private final LinearLayout container;
    private final int count;

    /**
     * @param size   方块宽度（dp）
     * @param margin 方块间距（dp）
     */
    public SquareIndicator(Context context, LinearLayout container, int count, int size, int margin) {
        this.container = container;
        this.count = count;
        container.removeAllViews();
        if (count < 2) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            View square = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (size * density), (int) (2 * density));
            // Half the gap goes on each side, so adjacent bars end up margin dp apart; margin 6 at
            // density 2 puts 6 px on each side.
            lp.leftMargin = (int) (margin * density / 2);
            lp.rightMargin = (int) (margin * density / 2);
            container.addView(square, lp);
        }
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < container.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(i == position ? Color.WHITE : Color.parseColor("#66ffffff"));
            container.getChildAt(i).setBackground(drawable);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With fewer than 2 pages there are no bars to update.
        if (count >= 2) {
            // The modulo maps later pages back onto the bars, so page 7 with 5 bars lights bar 2.
            select(position % count);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
