/*
 * ViewPager for use inside a scrolling parent. On touch down it stops the parent from
 * intercepting, gives control back once a move is more vertical than horizontal, and restores it
 * on up or cancel. downX and downY carry the down point between events. The listener gets the down
 * and up points in this view's pixels, cut to int.
 */
package com.dravovel.xlyt.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌在可滑动父布局中的 ViewPager：左右滑动时不让父布局拦截，并回调按下和抬起的位置
 */
public class InnerViewPager extends ViewPager {
    private OnViewpagerTouchListener listener;
    private float downX;
    private float downY;

    public interface OnViewpagerTouchListener {
        void onDown(int dx, int dy);

        void onUp(int ux, int uy);
    }

    public InnerViewPager(Context context) {
        super(context);
    }

    public InnerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewpagerTouchListener(OnViewpagerTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onDown((int) ev.getX(), (int) ev.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Compared with the down point: a drag of 10 px across and 30 px down is vertical,
                // so the parent may take over and scroll.
                if (Math.abs(ev.getX() - downX) < Math.abs(ev.getY() - downY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // Cancel skips onUp, so onUp is called only for a touch that really ended.
                if (listener != null && ev.getAction() == MotionEvent.ACTION_UP) {
                    listener.onUp((int) ev.getX(), (int) ev.getY());
                }
                break;
        }
        // super always runs, so paging works whatever the listener does.
        return super.dispatchTouchEvent(ev);
    }
}
