/*
 * Floating-heart overlay. Each addHeart call adds a small coloured circle at the bottom centre,
 * fades and grows it in, then moves it along a random cubic Bezier curve to the top edge while it
 * fades out, and removes it at the end. Each heart has its own view and animator, so many can fly
 * at once, and the layout's size at call time sets the curve. The enable flag is only stored and
 * exposed; addHeart itself does not read it.
 */
package com.dravovel.xlyt.module.nim.periscope;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * 点赞飘心：每次 addHeart 从底部中间冒出一颗心，沿曲线飘到顶部后消失
 */
public class PeriscopeLayout extends RelativeLayout {

    /**
     * Four ARGB colours; addHeart picks one at random for each heart.
     */
    private static final int[] HEART_COLORS = {0xFFFF4D6A, 0xFFFFC107, 0xFF40C4FF, 0xFF7CDB5A};
    private final Random random = new Random();
    private int heartSize;
    private boolean enable = true;

    public PeriscopeLayout(Context context) {
        this(context, null);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 24 dp converted to pixels; e.g. density 3 gives 72 px.
        heartSize = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 是否可点击（全屏播放时不可点赞）
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        setEnabled(enable);
        setClickable(enable);
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * 添加一颗心
     */
    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(HEART_COLORS[random.nextInt(HEART_COLORS.length)]);
        heart.setImageDrawable(drawable);
        LayoutParams lp = new LayoutParams(heartSize, heartSize);
        // These rules place the heart only until the first path update, which sets absolute x and
        // y.
        lp.addRule(CENTER_HORIZONTAL, TRUE);
        lp.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        addView(heart, lp);

        Animator animator = getAnimator(heart);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each heart on end keeps finished hearts from piling up as children.
                removeView(heart);
            }
        });
        animator.start();
    }

    private Animator getAnimator(View target) {
        // Enter phase: a 300 ms linear grow and fade-in from 20% to full; the path phase starts
        // only after it ends.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1f);
        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(300);
        enter.setInterpolator(new LinearInterpolator());
        enter.playTogether(alpha, scaleX, scaleY);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(enter, getBezierAnimator(target));
        return set;
    }

    private ValueAnimator getBezierAnimator(final View target) {
        // Falls back to 4 by 10 heart sizes when the layout has not been measured yet.
        int width = getWidth() > 0 ? getWidth() : heartSize * 4;
        int height = getHeight() > 0 ? getHeight() : heartSize * 10;
        // Example: heartSize 72, width 1080 and height 1920 give a start of (504, 1848), an end x
        // in 0..1007 at y 0, p1 in the lower half (y 960..1919) and p2 in the upper half (y
        // 0..959).
        PointF start = new PointF((width - heartSize) / 2f, height - heartSize);
        // Math.max(1, ...) keeps every nextInt bound positive, as nextInt requires.
        PointF end = new PointF(random.nextInt(Math.max(1, width - heartSize)), 0);
        PointF p1 = new PointF(random.nextInt(Math.max(1, width)), random.nextInt(Math.max(1, height / 2)) + height / 2f);
        PointF p2 = new PointF(random.nextInt(Math.max(1, width)), random.nextInt(Math.max(1, height / 2)));
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(p1, p2), start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                target.setX(point.x);
                target.setY(point.y);
                // Alpha is 1 minus the eased fraction, e.g. 0.5 at fraction 0.5, which overrides
                // the full opacity left by the enter phase.
                target.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(3000);
        return animator;
    }

    /**
     * 三阶贝塞尔曲线估值器
     */
    private static class BezierEvaluator implements TypeEvaluator<PointF> {
        private final PointF p1;
        private final PointF p2;

        BezierEvaluator(PointF p1, PointF p2) {
            this.p1 = p1;
            this.p2 = p2;
        }

        @Override
        public PointF evaluate(float t, PointF p0, PointF p3) {
            // Cubic Bezier with p0 as the start and p3 as the end, both passed in by
            // ValueAnimator: t=0 gives p0, t=1 gives p3, and t=0.5 gives (p0 + 3*p1 + 3*p2 + p3) /
            // 8.
            float u = 1 - t;
            PointF point = new PointF();
            point.x = p0.x * u * u * u + 3 * p1.x * t * u * u + 3 * p2.x * t * t * u + p3.x * t * t * t;
            point.y = p0.y * u * u * u + 3 * p1.y * t * u * u + 3 * p2.y * t * t * u + p3.y * t * t * t;
            return point;
        }
    }
}
