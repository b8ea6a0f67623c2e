/*
 * An ImageView that, while started, paints translucent white circles spreading out behind its
 * image. Each addWave records a start time, and onDraw turns each time into a phase of a 2-second
 * cycle. The view redraws itself every 50 ms for as long as it is started, and stop clears the
 * recorded waves along with the flag.
 */
package com.dravovel.xlyt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 中间是图片、向外扩散圆形波纹的 View（连麦说话时显示）
 */
public class WaveView extends ImageView {
    private static final int WAVE_DURATION = 2000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start times in milliseconds; only stop removes them, so every added wave keeps cycling.
     */
    private final List<Long> waves = new ArrayList<>();
    private boolean isWave = false;

    public WaveView(Context context) {
        super(context);
        init();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    /**
     * 加一圈波纹
     */
    public void addWave() {
        // A wave added while stopped is kept and appears once start is called.
        waves.add(System.currentTimeMillis());
        invalidate();
    }

    public void start() {
        isWave = true;
        invalidate();
    }

    public void stop() {
        isWave = false;
        waves.clear();
        invalidate();
    }

    public boolean isWave() {
        return isWave;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isWave) {
            long now = System.currentTimeMillis();
            float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
            // Rings grow from half of the inscribed radius to all of it; in a 200×100 view that is
            // from 25 to 50 px.
            float minRadius = maxRadius / 2f;
            for (int i = waves.size() - 1; i >= 0; i--) {
                // The modulo restarts each ring every cycle. 3500 ms after adding, the fraction is
                // 1500/2000 = 0.75, giving alpha 30 and, in the 200×100 example, a radius of
                // 43.75.
                float fraction = (now - waves.get(i)) % WAVE_DURATION / (float) WAVE_DURATION;
                paint.setAlpha((int) (120 * (1 - fraction)));
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, minRadius + (maxRadius - minRadius) * fraction, paint);
            }
            // Only scheduled while isWave is set, so after stop one final draw ends the loop.
            postInvalidateDelayed(50);
        }
        // The image is drawn after the rings, so it sits on top of them.
        super.onDraw(canvas);
    }
}
