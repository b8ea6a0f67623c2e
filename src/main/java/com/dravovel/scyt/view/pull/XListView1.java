/*
 * ListView with a text header that stretches as the user pulls down at the top, and a text footer
 * for loading more. onTouchEvent drives pull-to-refresh, while a footer tap or a scroll that
 * settles at the end drives load-more. Each calls the listener with the id given at registration,
 * so one listener can serve several lists. refreshing and loading block repeat calls until the
 * owner calls stopRefresh or stopLoadMore. Because the header is a list row, item positions run
 * one higher than data indexes.
 */
package com.dravovel.scyt.view.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载更多的列表。
 * 列表顶部固定有一个头部（下拉刷新提示），所以条目的 position 比数据下标大 1；
 * 开启加载更多时底部有“加载更多”，点它或滑到底部时通知 onLoadMore。
 */
public class XListView1 extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh(int id);

		void onLoadMore(int id);
	}

	private IXListViewListener listener;
	private int listenerId;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean noreset = false;
	private boolean refreshing = false;
	private boolean loading = false;
	private final TextView headerView;
	private final TextView footerView;
	private float downY = -1;
	private OnScrollListener userScrollListener;

	public XListView1(Context context) {
		this(context, null);
	}

	public XListView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setTextColor(0xff999999);
		headerView.setPadding(0, 0, 0, 0);
		headerView.setText("");
		// Added as not selectable, so taps on the header do not reach the item click listener.
		addHeaderView(headerView, null, false);

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setTextColor(0xff999999);
		footerView.setPadding(0, 24, 0, 24);
		footerView.setText("加载更多");
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footerView, null, false);
		// The list listens to its own scrolling, while setOnScrollListener below only stores the
		// caller's listener, which then receives every event.
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener, int id) {
		this.listener = listener;
		this.listenerId = id;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerView.setVisibility(enable ? VISIBLE : GONE);
		footerView.setText(enable ? "加载更多" : "");
		footerView.setPadding(0, enable ? 24 : 0, 0, enable ? 24 : 0);
	}

	/** true：加载更多结束后不把列表滚回原处 */
	public void setNoreset(boolean noreset) {
		this.noreset = noreset;
	}

	public boolean isNoreset() {
		return noreset;
	}

	public void stopRefresh() {
		refreshing = false;
		headerView.setText("");
		headerView.setPadding(0, 0, 0, 0);
	}

	public void stopLoadMore() {
		loading = false;
		if (pullLoadEnable) {
			footerView.setText("加载更多");
		}
	}

	private void startLoadMore() {
		if (!pullLoadEnable || loading) {
			return;
		}
		loading = true;
		footerView.setText("加载中...");
		if (listener != null) {
			listener.onLoadMore(listenerId);
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		userScrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires when scrolling stops with the last row, the footer, in view; requiring
		// getFirstVisiblePosition > 0 keeps a list short enough to fit on screen from triggering
		// it.
		if (scrollState == SCROLL_STATE_IDLE && pullLoadEnable && getAdapter() != null
				&& getLastVisiblePosition() >= getAdapter().getCount() - 1 && getFirstVisiblePosition() > 0) {
			startLoadMore();
		}
		if (userScrollListener != null) {
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A MOVE with no DOWN seen here, for example when a child took the DOWN, starts the
			// pull from the current point.
			if (downY < 0) {
				downY = ev.getRawY();
			}
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0) {
				float dy = ev.getRawY() - downY;
				if (dy > 0) {
					// The header grows by half the drag, capped at 120px; a 200px drag pads 100px
					// and shows the release label, since 200 > 160.
					headerView.setPadding(0, (int) Math.min(dy / 2, 120), 0, 0);
					headerView.setText(dy > 160 ? "松开刷新" : "下拉刷新");
				}
			}
			break;
		default:
			// On UP or CANCEL, a pull of more than 160px at the top starts a refresh; otherwise
			// the header collapses unless a refresh is already running.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && downY >= 0
					&& ev.getRawY() - downY > 160) {
				refreshing = true;
				headerView.setText("正在刷新...");
				if (listener != null) {
					listener.onRefresh(listenerId);
				}
			} else if (!refreshing) {
				headerView.setText("");
				headerView.setPadding(0, 0, 0, 0);
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
