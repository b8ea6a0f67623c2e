/*
 * A ListView with a fixed, non-selectable header TextView that acts as a pull-to-refresh hint. A
 * gesture is tracked by raw Y from down to up; letting go more than 160 px below the start while
 * the first row is visible marks the list as refreshing and calls the listener once. Further pulls
 * are ignored until the caller calls onRefreshComplete.
 */
package com.dravovel.scyt.device;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新列表：顶部固定有一个头部（刷新提示），所以条目的 position 比数据下标大 1。
 * 在列表顶部下拉后松开时通知 OnRefreshListener.onRefresh，刷新完由调用方 onRefreshComplete。
 */
public class DeviceListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener refreshListener;
	private final TextView headerView;
	private boolean refreshing = false;
	/**
	 * -1 means no gesture is being tracked; up and any other action such as cancel reset it.
	 */
	private float downY = -1;

	public DeviceListView(Context context) {
		this(context, null);
	}

	public DeviceListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setTextColor(0xff999999);
		headerView.setPadding(0, 16, 0, 16);
		headerView.setText("下拉刷新");
		// Because the header is added here, every data row's position is one more than its data
		// index.
		addHeaderView(headerView, null, false);
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		headerView.setText("下拉刷新");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY >= 0 && !refreshing && getFirstVisiblePosition() == 0) {
				// Example: down at y=300 and a move to 470 is 170 px, more than 160, so it shows
				// "release"; moving back to 400 is 100 px and shows "pull" again.
				headerView.setText(ev.getRawY() - downY > 160 ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0 && !refreshing && getFirstVisiblePosition() == 0 && ev.getRawY() - downY > 160) {
				refreshing = true;
				headerView.setText("正在刷新...");
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			}
			downY = -1;
			break;
		default:
			downY = -1;
			break;
		}
		// The event is always passed on, so scrolling and item clicks still work during a pull.
		return super.onTouchEvent(ev);
	}
}
