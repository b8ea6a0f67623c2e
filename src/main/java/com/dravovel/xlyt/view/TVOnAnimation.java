/*
 * Opens a view like a television switching on, over 500 ms, about its centre. The first half
 * stretches a flat line from zero to full width, and the second half raises the height from 0.01
 * to full. fillAfter keeps the final full-size state.
 */
package com.dravovel.xlyt.view;

import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 电视开机效果：先从一条横线拉开成全宽，再纵向展开
 */
public class TVOnAnimation extends Animation {
    private int halfWidth;
    private int halfHeight;

    public TVOnAnimation() {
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
        if (interpolatedTime < 0.5f) {
            // At t = 0.25 the width is 0.5 while the height stays at 0.01, so the line stays flat.
            matrix.setScale(interpolatedTime * 2, 0.01f, halfWidth, halfHeight);
        } else {
            // At t = 0.75 the height is 0.5; the 0.01 floor keeps the height above zero at exactly
            // t = 0.5.
            matrix.setScale(1.0f, Math.max(0.01f, (interpolatedTime - 0.5f) * 2), halfWidth, halfHeight);
        }
    }
}
