/*
 * A single-line TextView with centred text, drawn on a rounded rectangle that is either filled or
 * only outlined in one colour. Each setter of rectangleColor or bFill stores the value and then
 * calls updateBackground, so the drawable is rebuilt from the latest pair of fields. Text and text
 * colour pass straight through to TextView.
 */
package com.dravovel.xlyt.module.play.reply;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 圆角矩形按钮：居中显示文字，矩形颜色可设；bFill 为 true 时填充，否则只画边框
 */
public class MyRectangleView extends TextView {
    /**
     * Opaque grey (alpha ff), used until setRectangleColor is called.
     */
    private int rectangleColor = 0xff999999;
    private boolean bFill = false;

    public MyRectangleView(Context context) {
        this(context, null);
    }

    /**
     * updateBackground already runs here, so a new view shows an outlined grey rectangle before
     * any setter is called.
     */
    public MyRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        updateBackground();
    }

    /**
     * 设置文字
     */
    public void settextStr(String text) {
        setText(text);
    }

    /**
     * 设置文字颜色
     */
    public void settextColor(int color) {
        setTextColor(color);
    }

    /**
     * 设置矩形（填充或边框）的颜色
     */
    public void setRectangleColor(int color) {
        rectangleColor = color;
        updateBackground();
    }

    /**
     * true 填充矩形，false 只画边框
     */
    public void setbFill(boolean fill) {
        bFill = fill;
        updateBackground();
    }

    private void updateBackground() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        // The 4dp radius is converted to pixels; for example a density of 2.0 gives 8px corners.
        drawable.setCornerRadius(4 * density);
        if (bFill) {
            drawable.setColor(rectangleColor);
        } else {
            // The fill is fully transparent, and the stroke width is the density truncated to
            // whole pixels, but at least 1px: density 1.5 gives 1px, 3.0 gives 3px.
            drawable.setColor(0x00000000);
            drawable.setStroke(Math.max(1, (int) density), rectangleColor);
        }
        // A new drawable replaces the old one on every call, so no earlier stroke or fill survives
        // a mode switch.
        setBackgroundDrawable(drawable);
    }
}
