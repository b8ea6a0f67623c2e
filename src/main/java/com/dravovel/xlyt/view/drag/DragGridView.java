/*
 * A GridView in which a caller can start dragging one cell. While a drag is on, move events shift
 * that cell's view by the finger's offset from the point where the touch went down. Up or cancel
 * puts the cell back and reports the cell under the finger. The down point is recorded in
 * dispatchTouchEvent for every gesture, so the offset is measured from the gesture in progress
 * when startDrag was called.
 */
package com.dravovel.xlyt.view.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * 可拖动排序的 GridView：startDrag 后被拖的格子跟随手指，松手时回调落点位置
 */
public class DragGridView extends GridView {
    private DragCallback dragCallback;
    private boolean isDrag = false;
    private int dragPosition = INVALID_POSITION;
    private View dragView;
    private float downX;
    private float downY;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragCallback(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    /**
     * 开始拖动 position 处的格子
     */
    public void startDrag(int position) {
        if (position == INVALID_POSITION) {
            return;
        }
        isDrag = true;
        dragPosition = position;
        // Child indices count only visible cells, hence the offset by the first visible position.
        // A cell that is off screen gives null, and the drag then runs with no visual.
        dragView = getChildAt(position - getFirstVisiblePosition());
        if (dragView != null) {
            dragView.setAlpha(0.6f);
        }
        if (dragCallback != null) {
            dragCallback.startDrag(position);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded here because isDrag is only set later in the gesture, after the down event
            // has already passed.
            downX = ev.getX();
            downY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDrag) {
            // Outside a drag, the normal GridView scrolling and clicking apply.
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (dragView != null) {
                    // The translation is relative to the down point, so the cell moves by as much
                    // as the finger has moved.
                    dragView.setTranslationX(ev.getX() - downX);
                    dragView.setTranslationY(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Converts the drop point into a position. Outside every cell it falls back to the
                // start, so endDrag then reports the original position.
                int endPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (endPosition == INVALID_POSITION) {
                    endPosition = dragPosition;
                }
                if (dragView != null) {
                    dragView.setTranslationX(0);
                    dragView.setTranslationY(0);
                    dragView.setAlpha(1f);
                }
                // Drag state is cleared before the callback runs, so the grid is already out of
                // drag mode when the listener reacts.
                isDrag = false;
                dragView = null;
                if (dragCallback != null) {
                    dragCallback.endDrag(endPosition);
                }
                break;
        }
        // During a drag every event is consumed, so the grid neither scrolls nor clicks under the
        // finger.
        return true;
    }
}
