// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): RefreshListenerAdapter, the
// refresh and load-more callbacks with empty defaults.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    public void onFinishRefresh() {
    }

    public void onFinishLoadMore() {
    }
}
