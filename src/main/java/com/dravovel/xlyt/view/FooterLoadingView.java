/*
 * Text-only bottom view for the tkrefreshlayout pull-up refresh. The layout calls the IBottomView
 * methods, and this view only changes its label: the pull hint, then the release hint, then
 * loading, and back to the pull hint on finish or reset.
 */
package com.dravovel.xlyt.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * 上拉加载更多时列表底部的提示
 */
public class FooterLoadingView extends TextView implements IBottomView {

    public FooterLoadingView(Context context) {
        this(context, null);
    }

    public FooterLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        setTextSize(13);
        // 12dp top and bottom padding, converted to pixels.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText("上拉加载更多");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        // A fraction of 1 or more switches the hint to release; below that it shows the pull hint.
        setText(fraction >= 1f ? "松开加载更多" : "上拉加载更多");
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
        setText("正在加载...");
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
    }

    @Override
    public void onFinish() {
        setText("上拉加载更多");
    }

    @Override
    public void reset() {
        setText("上拉加载更多");
    }
}
