/*
 * Draws a ring: a faint full circle as the track, and a white arc clockwise from the top for value
 * out of max. Each setter stores its number and calls invalidate, so onDraw recomputes the arc
 * from the current pair.
 */
package com.dravovel.xlyt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int value = 0;
    private float strokeWidth;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3 dp in pixels; at density 2 that is 6 px.
        strokeWidth = 3 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeWidth / 2;
        // Insetting the oval by half the stroke keeps the stroke's outer edge inside the view.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.parseColor("#33ffffff"));
        canvas.drawArc(oval, 0, 360, false, paint);
        // A max of zero or less skips the arc, which also avoids dividing by zero.
        if (max > 0) {
            paint.setColor(Color.WHITE);
            // The arc starts at -90 degrees, which is 12 o'clock. Value is capped at max, so 25 of
            // 100 sweeps 90 degrees and any value above max draws the full ring.
            canvas.drawArc(oval, -90, 360f * Math.min(value, max) / max, false, paint);
        }
    }
}
