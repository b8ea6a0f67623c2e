// Stand-in for ScrollLayout (com.yinglan.scrolllayout, not served on Maven Central): a sheet that
// is either open (EXPANDED) or folded down (CLOSED). There is no drag gesture; showOrHide()
// switches between the two and reports the new progress (0 open, 1 folded) and state to the
// OnScrollChangedListener. It always has a background (plain white unless the layout sets one),
// since callers fade it.
package com.yinglan.scrolllayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXPANDED, CLOSED, EXIT
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private OnScrollChangedListener listener;
    private Status status = Status.EXPANDED;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackground(new ColorDrawable(Color.WHITE));
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }


    public void showOrHide() {
        status = status == Status.EXPANDED ? Status.CLOSED : Status.EXPANDED;
        if (listener != null) {
            listener.onScrollProgressChanged(status == Status.EXPANDED ? 0f : 1f);
            listener.onScrollFinished(status);
        }
    }
}
