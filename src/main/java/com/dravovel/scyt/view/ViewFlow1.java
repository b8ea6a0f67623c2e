/*
 * Carousel holding exactly one child, the adapter view for the current position, which it replaces
 * on swipe, on a repeating main-thread timer, or on setSelection. showPosition is the single path
 * for changes: it clamps the position, asks the adapter for a view while offering the current one,
 * swaps it in if it differs, and updates the indicator. The indicator gets the real item count set
 * through setmSideBuffer, so the adapter count and the dot count can differ. The timer stops
 * advancing at the last adapter position instead of wrapping.
 */
package com.dravovel.scyt.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * 轮播图：一次显示适配器的一项，左右滑动或定时（setTimeSpan）切换到相邻一项。
 * 适配器一般返回极大的条目数并在 getView 里对实际数量取余，因此可以无限循环；
 * sideBuffer 是实际条目数，供指示器 CircleFlowIndicator1 画圆点。
 */
public class ViewFlow1 extends FrameLayout {

	private BaseAdapter adapter;
	private CircleFlowIndicator1 indicator;
	private int sideBuffer = 0;
	private long timeSpan = 3000;
	private int position = 0;
	private View current;
	private boolean autoFlow = false;
	private float downX;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Reposts itself every timeSpan while autoFlow is on, and it skips advancing when there is no
	 * window token but keeps the loop alive.
	 */
	private final Runnable flowTask = new Runnable() {
		@Override
		public void run() {
			if (autoFlow && adapter != null && getWindowToken() != null) {
				showNext();
			}
			if (autoFlow) {
				handler.postDelayed(this, timeSpan);
			}
		}
	};

	public ViewFlow1(Context context) {
		super(context);
	}

	public ViewFlow1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewFlow1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		position = 0;
		current = null;
		removeAllViews();
		showPosition(0);
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	/** 实际的条目数 */
	public void setmSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
		if (indicator != null) {
			indicator.onSwitched(position, sideBuffer);
		}
	}

	public int getmSideBuffer() {
		return sideBuffer;
	}

	public void setFlowIndicator(CircleFlowIndicator1 indicator) {
		this.indicator = indicator;
		if (indicator != null) {
			indicator.onSwitched(position, sideBuffer);
		}
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void setSelection(int position) {
		showPosition(position);
	}

	public int getSelectedItemPosition() {
		return position;
	}

	public void startAutoFlowTimer() {
		autoFlow = true;
		// Removing the pending task first keeps repeated starts from running two loops at once.
		handler.removeCallbacks(flowTask);
		handler.postDelayed(flowTask, timeSpan);
	}

	public void stopAutoFlowTimer() {
		autoFlow = false;
		handler.removeCallbacks(flowTask);
	}

	private void showNext() {
		if (adapter != null && position + 1 < adapter.getCount()) {
			showPosition(position + 1);
		}
	}

	private void showPrevious() {
		if (position > 0) {
			showPosition(position - 1);
		}
	}

	private void showPosition(int pos) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		if (pos < 0) {
			pos = 0;
		}
		if (pos >= adapter.getCount()) {
			pos = adapter.getCount() - 1;
		}
		position = pos;
		// Passing current lets the adapter refill and return the same view, and in that case
		// nothing is removed or added.
		View v = adapter.getView(pos, current, this);
		if (v != current) {
			removeAllViews();
			// A view that still sits in another parent must be detached first, or addView throws.
			if (v.getParent() instanceof ViewGroup) {
				((ViewGroup) v.getParent()).removeView(v);
			}
			addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			current = v;
		}
		if (indicator != null) {
			indicator.onSwitched(position, sideBuffer);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Once a horizontal drag passes 30px, the gesture is taken from the children so that
			// onTouchEvent can judge the swipe.
			if (Math.abs(ev.getX() - downX) > 30) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			// Returning true on DOWN is what lets this view receive the UP of the same gesture.
			return true;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - downX;
			// A drag of more than 60px to the left goes forward and one to the right goes back;
			// shorter drags change nothing.
			if (dx < -60) {
				showNext();
			} else if (dx > 60) {
				showPrevious();
			}
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(flowTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (autoFlow) {
			handler.removeCallbacks(flowTask);
			handler.postDelayed(flowTask, timeSpan);
		}
	}
}
