/*
 * Collapses a view like a television switching off, over 500 ms. For the first 80% of the time it
 * flattens the height toward a line while widening slightly, then it shrinks the width to a point.
 * fillAfter keeps the collapsed state after the animation ends.
 */
package com.dravovel.xlyt.view;

import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 电视关机效果：先纵向收成一条横线，再横向收成一点
 */
public class TVOffAnimation extends Animation {
    private int halfWidth;
    private int halfHeight;

    public TVOffAnimation() {
        setDuration(500);
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        halfWidth = width / 2;
        halfHeight = height / 2;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        if (interpolatedTime < 0.8f) {
            // The height falls from 1 to the 0.01 floor by t = 0.8, and the width grows to 1.5 by
            // then (1 + 0.625 × 0.8).
            matrix.preScale(1 + 0.625f * interpolatedTime, Math.max(0.01f, 1 - interpolatedTime / 0.8f), halfWidth, halfHeight);
        } else {
            // The width goes from 1.5 at t = 0.8 (7.5 × 0.2) to 0 at t = 1, while the height stays
            // at 0.01, so the two phases meet without a jump.
            matrix.setScale(7.5f * (1 - interpolatedTime), 0.01f, halfWidth, halfHeight);
        }
    }
}
