/*
 * Lets the lock screen be dismissed by dragging it right. The activity feeds each touch event to
 * processEvent, which moves the window's decor view with the finger and, on release, finishes the
 * activity or snaps the view back. downX and dragging carry state between calls, so events must
 * arrive in order, starting from ACTION_DOWN.
 */
package com.dravovel.xlyt.components.screenLock;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * 锁屏页右滑关闭：内容随手指右移，松手时超过屏幕宽度的三分之一则关闭页面，否则回到原位。
 */
public class SwipeBackController {
    private final Activity activity;
    private float downX;
    private boolean dragging;
    private final int touchSlop;

    public SwipeBackController(Activity activity) {
        this.activity = activity;
        // The slop is 8dp in pixels, for example 24px at density 3.0; the cast drops any fraction.
        this.touchSlop = (int) (8 * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * @return true 表示事件已被右滑处理
     */
    public boolean processEvent(MotionEvent event) {
        View content = activity.getWindow().getDecorView();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                // Only rightward movement beyond the slop starts a drag; leftward or short moves
                // leave the event unconsumed. Once dragging has started, Math.max keeps the view
                // from going left of its origin.
                if (!dragging && dx > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    content.setTranslationX(Math.max(0, dx));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float moved = event.getRawX() - downX;
                    // The threshold is a third of the view's width, so on a 1080px window a
                    // release past 360px closes the page without an animation. ACTION_CANCEL is
                    // treated like ACTION_UP, so a cancelled drag can also finish the activity.
                    if (moved > content.getWidth() / 3f) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    } else {
                        content.setTranslationX(0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
