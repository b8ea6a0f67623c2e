/*
 * Payment password field made of two stacked layers: a row of box TextViews and, on top, an
 * EditText with transparent text and background and no cursor that takes the taps and key input.
 * Each text change fills the first n boxes with a dot and calls the listener when the length
 * reaches pwdLength. initStyle must run to create the boxes. Until then the array is empty and no
 * dots are drawn, though the callback still fires at 6 digits.
 */
package com.dravovel.xlyt.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 支付密码输入框：若干个格子，每输入一位显示一个圆点，输满后回调
 */
public class PayPwdEditText extends RelativeLayout {
    private EditText editText;
    private LinearLayout boxLayout;
    /**
     * Starts empty, so afterTextChanged loops zero times before initStyle.
     */
    private TextView[] boxes = new TextView[0];
    private int pwdLength = 6;
    private OnTextFinishListener onTextFinishListener;

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    public PayPwdEditText(Context context) {
        super(context);
        init(context);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        boxLayout = new LinearLayout(context);
        boxLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(boxLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // Number keyboard with the password variation.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Added after boxLayout, so it lies above it and receives the touches.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < boxes.length; i++) {
                    boxes[i].setText(i < s.length() ? "●" : "");
                }
                // Fires on every change that leaves exactly pwdLength chars; deleting one digit
                // and typing again fires it a second time.
                if (s.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    /**
     * @param bgResId     每个格子的背景
     * @param pwdLength   密码位数
     * @param splitWidth  格子间距（dp）
     * @param splitColor  间隔颜色
     * @param pwdColor    圆点颜色
     * @param pwdSize     圆点大小（sp）
     */
    public void initStyle(int bgResId, int pwdLength, float splitWidth, int splitColor, int pwdColor, int pwdSize) {
        this.pwdLength = pwdLength;
        // LengthFilter stops input past pwdLength, so the length can reach it but never exceed it.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        // Rebuilds the boxes from scratch; dots for text already typed reappear only after the
        // next text change.
        boxLayout.removeAllViews();
        // splitColor and pwdColor are colour resource ids, not colour values. The row's background
        // shows through the gaps between boxes and draws the separators.
        boxLayout.setBackgroundColor(getResources().getColor(splitColor));
        boxes = new TextView[pwdLength];
        // Gap in pixels, for example 1dp at density 3 is 3px. Only boxes after the first get it as
        // a left margin, so n boxes have n-1 gaps.
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splitWidth, getResources().getDisplayMetrics());
        for (int i = 0; i < pwdLength; i++) {
            TextView box = new TextView(getContext());
            box.setBackgroundResource(bgResId);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(getResources().getColor(pwdColor));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdSize);
            // Zero width with weight 1 gives every box an equal share of the space the gaps leave.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            boxLayout.addView(box, lp);
            boxes[i] = box;
        }
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public void clearText() {
        // Empties the input; the watcher then clears every box.
        editText.setText("");
    }
}
