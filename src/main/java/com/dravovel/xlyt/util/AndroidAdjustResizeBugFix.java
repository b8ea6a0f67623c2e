package com.dravovel.xlyt.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 全屏页面 adjustResize 不生效的修正：软键盘弹出时把内容高度缩到可见区域
 */
public class AndroidAdjustResizeBugFix {
    private final View mChildOfContent;
    private int usableHeightPrevious;
    private final ViewGroup.LayoutParams frameLayoutParams;

    public static void assistActivity(View content) {
        new AndroidAdjustResizeBugFix(content);
    }

    private AndroidAdjustResizeBugFix(View content) {
        ViewGroup frame = (ViewGroup) content;
        mChildOfContent = frame.getChildAt(0);
        frameLayoutParams = mChildOfContent == null ? null : mChildOfContent.getLayoutParams();
        if (mChildOfContent == null) {
            return;
        }
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (heightDifference > usableHeightSansKeyboard / 4) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
