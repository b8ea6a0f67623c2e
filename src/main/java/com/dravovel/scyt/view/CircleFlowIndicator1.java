/*
 * Draws a row of dots for a carousel, one per real item, filling the dot of the current item. The
 * carousel pushes position and count in through onSwitched, which asks for a new layout only when
 * the count changes and redraws every time.
 */
package com.dravovel.scyt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下方的圆点：共 count 个，当前项（position % count）为实心亮色
 */
public class CircleFlowIndicator1 extends View {

	private int count = 0;
	private int current = 0;
	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;

	public CircleFlowIndicator1(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator1(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The radius is 4dp converted to pixels; each dot gets a slot four radii wide, which is
		// its diameter plus an equal gap.
		radius = 4 * context.getResources().getDisplayMetrics().density;
		activePaint.setColor(0xffffffff);
		inactivePaint.setColor(0x88000000);
	}

	/** 切换到 position 时由 ViewFlow1 调用 */
	public void onSwitched(int position, int count) {
		if (this.count != count) {
			this.count = count;
			requestLayout();
		}
		// position may run past count for looping adapters, so position 13 with count 5 lights dot
		// 3.
		this.current = count > 0 ? position % count : 0;
		invalidate();
	}

	public int getCurrent() {
		return current;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = (int) (count * radius * 4 + getPaddingLeft() + getPaddingRight());
		int h = (int) (radius * 2 + getPaddingTop() + getPaddingBottom());
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cy = getHeight() / 2f;
		float total = count * radius * 4;
		// Centres the row, and the first dot's centre sits half a slot in from the row's left
		// edge.
		float start = (getWidth() - total) / 2f + radius * 2;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(start + i * radius * 4, cy, radius, i == current ? activePaint : inactivePaint);
		}
	}
}
