// Stand-in for LabelsView (com.donkingliang.labels, not served on Maven Central): a view that lays
// out text labels in wrapping rows. Labels are single-choice: tapping one selects it (and clears
// the others), tapping the selected one clears it; the click listener then hears of the tap.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {

    private static final int SPACE = 16;
    private static final int COLOR_SELECTED = 0xffff3366;
    private static final int COLOR_NORMAL = 0xff666666;

    private final List<Object> labelDatas = new ArrayList<>();
    private final List<Integer> selected = new ArrayList<>();
    private OnLabelClickListener clickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        labelDatas.clear();
        selected.clear();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            T data = labels.get(i);
            labelDatas.add(data);
            final TextView label = new TextView(getContext());
            label.setPadding(24, 10, 24, 10);
            label.setText(provider.getLabelText(label, i, data));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                    if (clickListener != null) {
                        clickListener.onLabelClick(label, labelDatas.get(position), position);
                    }
                }
            });
            addView(label);
            paint(label, false);
        }
    }

    private void toggle(int position) {
        boolean wasSelected = selected.contains(position);
        clearAllSelect();
        if (!wasSelected) {
            select(position);
        }
    }

    private void select(int position) {
        if (position >= 0 && position < getChildCount()) {
            selected.add(position);
            paint((TextView) getChildAt(position), true);
        }
    }

    private void clearAllSelect() {
        selected.clear();
        for (int i = 0; i < getChildCount(); i++) {
            paint((TextView) getChildAt(i), false);
        }
    }

    private static void paint(TextView label, boolean isSelected) {
        label.setSelected(isSelected);
        int color = isSelected ? COLOR_SELECTED : COLOR_NORMAL;
        label.setTextColor(color);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(8);
        frame.setStroke(2, color);
        frame.setColor(Color.WHITE);
        label.setBackground(frame);
    }

    /** Selects the label at each position given (single choice: the last one wins). */
    public void setSelects(int... positions) {
        clearAllSelect();
        if (positions != null && positions.length > 0) {
            select(positions[positions.length - 1]);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> datas = new ArrayList<>();
        for (int position : selected) {
            datas.add((T) labelDatas.get(position));
        }
        return datas;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + SPACE + w > maxWidth) {
                totalHeight += lineHeight + SPACE;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? SPACE : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            widest = Math.max(widest, lineWidth);
        }
        totalHeight += lineHeight;
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + SPACE;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + SPACE;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
