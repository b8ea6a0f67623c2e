/*
 * Receives the position where a drag in DragGridView begins and the position where it ends.
 */
package com.dravovel.xlyt.view.drag;

/**
 * 拖动排序的开始与结束
 */
public interface DragCallback {
    void startDrag(int position);

    void endDrag(int position);
}
