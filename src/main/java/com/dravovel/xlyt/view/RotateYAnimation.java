/*
 * Spins a view one full turn about its vertical axis over 800 ms at constant speed. initialize
 * records the view's centre, and applyTransformation uses that centre as the pivot for each frame.
 */
package com.dravovel.xlyt.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * 绕 Y 轴旋转一周（红包"开"按钮）
 */
public class RotateYAnimation extends Animation {
    private int centerX;
    private int centerY;
    private final Camera camera = new Camera();

    public RotateYAnimation() {
        setDuration(800);
        setInterpolator(new LinearInterpolator());
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2;
        centerY = height / 2;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(360 * interpolatedTime);
        camera.getMatrix(matrix);
        camera.restore();
        // The camera rotates about the origin. The matrix therefore moves the centre to the origin
        // first and moves it back afterwards; without both translations the view would swing about
        // its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
