/*
 * TextView that cuts its text to a line limit and ends it with "...". setText keeps the full text.
 * replaceText posts a pass that, once a layout exists, replaces the shown text with a shortened
 * copy unless showAll is set.
 */
package com.dravovel.xlyt.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 超出行数时在末尾显示省略号的 TextView；showAll 时显示全部
 */
public class EllipseTextView extends TextView {
    private boolean showAll = false;
    private int maxLine = 3;
    private CharSequence fullText;

    public EllipseTextView(Context context) {
        super(context);
    }

    public EllipseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text == null ? "" : text;
        super.setText(text, type);
    }

    /**
     * 按行数重新截取文字，超出时末尾加 "..."
     */
    public void replaceText(int maxLine) {
        this.maxLine = maxLine;
        // Posted so it runs after the pending layout pass; before that getLayout can be null and
        // nothing happens.
        post(new Runnable() {
            @Override
            public void run() {
                ellipsize();
            }
        });
    }

    private void ellipsize() {
        Layout layout = getLayout();
        if (showAll || layout == null || layout.getLineCount() <= maxLine) {
            return;
        }
        int end = layout.getLineEnd(maxLine - 1);
        if (end <= 3 || end > fullText.length()) {
            return;
        }
        CharSequence full = fullText;
        super.setText(full.subSequence(0, end - 3) + "...", BufferType.NORMAL);
        // Keeps fullText as the untruncated text so later calls start from it.
        fullText = full;
    }
}
