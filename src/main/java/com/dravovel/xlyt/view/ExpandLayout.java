/*
 * LinearLayout that animates its height between a remembered full height and 0. The full height
 * comes from the first layout with a positive measured height, unless setViewHeight sets it first.
 * expand and collapse then write layout-param heights through animateTo. isExpand records the last
 * requested state, not whether an animation has finished.
 */
package com.dravovel.xlyt.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 可以展开和收起的布局，收起时高度为0
 */
public class ExpandLayout extends LinearLayout {
    private static final long DURATION = 300;
    private int viewHeight;
    private boolean isExpand = true;
    private boolean heightMeasured = false;

    public ExpandLayout(Context context) {
        super(context);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Captured once, so later size changes while collapsed or mid-animation do not replace the
        // full height.
        if (!heightMeasured && getMeasuredHeight() > 0) {
            viewHeight = getMeasuredHeight();
            heightMeasured = true;
        }
    }

    public boolean isExpand() {
        return isExpand;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * 设置展开后的高度，展开状态下立即生效
     */
    public void setViewHeight(int height, boolean animate) {
        viewHeight = height;
        // Marking it measured stops onLayout from overwriting the given height.
        heightMeasured = true;
        if (isExpand) {
            animateTo(height, animate);
        }
    }

    public void expand() {
        isExpand = true;
        // Before any positive layout, viewHeight is still 0, so this animates to 0.
        animateTo(viewHeight, true);
    }

    public void collapse() {
        isExpand = false;
        animateTo(0, true);
    }

    private void animateTo(int target, boolean animate) {
        // The animation starts from the current drawn height, so reversing midway continues from
        // where the view is.
        int from = getHeight();
        if (!animate) {
            setHeight(target);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Without layout params the height is left as it is.
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }
}
