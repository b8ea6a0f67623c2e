/*
 * Replaces the duration of every scroll with mDuration, so a pager that uses this scroller moves
 * each page change in the same time, however far it goes.
 */
package com.dravovel.xlyt.module.radio;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * ViewPager 的滑动器：每次翻页都用固定的时长，而不是按距离计算
 */
public class FixedSpeedScroller extends Scroller {

    /**
     * In milliseconds, as Scroller takes it. setmDuration changes it only for scrolls started
     * afterwards.
     */
    private int mDuration = 1500;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The pager's own duration is ignored so every page change takes mDuration.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    /**
     * The four-argument form would use Scroller's default duration, so it is sent to mDuration as
     * well.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }
}
