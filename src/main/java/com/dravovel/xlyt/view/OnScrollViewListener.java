/*
 * Callback with the scroll view and its new and old offsets.
 */
package com.dravovel.xlyt.view;

/**
 * ObservableScrollView 的滚动回调
 */
public interface OnScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
}
