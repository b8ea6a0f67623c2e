/*
 * Draws a horizontal progress bar as two rounded rectangles: a full-width track in the unreached
 * colour, then the reached part on top. An optional "current/max" label sits near the right end.
 * Colours, bar heights, text size, text offset and corner radius are read once in the constructor
 * from the CustomHorizontalProgressStyle attributes. The filled length comes from ProgressBar's
 * own getProgress and getMax, while the label comes from the separate currentNum and maxNum
 * fields, so callers must set both. Measuring sizes the view to fit the taller of the text and the
 * bars, plus padding.
 */
package com.dravovel.xlyt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.dravovel.xlyt.R;

/**
 * 带数字标签的横向进度条
 *
 */
public class CustomHorizontalProgressWithNum extends ProgressBar {
    /**
     * Colours are ARGB ints. The bar height and text size defaults are in dp and sp and are
     * converted when read, while the text offset and radius defaults are used directly as pixels.
     */
    private static final int DEFAULT_PROGRESS_UN_REACH_COLOR = 0xFFDDDDDD;

    private static final int DEFAULT_PROGRESS_REACH_COLOR = 0xFF00FF00;
    private static final int DEFAULT_PROGRESS_REACH_HEIGHT = 15;
    private static final int DEFAULT_PROGRESS_UN_REACH_HEIGHT = 15;
    private static final int DEFAULT_PROGRESS_TEXT_SIZE = 12;
    private static final int DEFAULT_PROGRESS_TEXT_COLOR = 0xFF000000;
    private static final int DEFAULT_PROGRESS_TEXT_OFFSET = 20;
    private static final int DEFAULT_PROGRESS_RADIUS = 25;
    private static final int DEFAULT_PROGRESS_VIEW_WIDTH = 200;

    /**
     * 画笔
     */
    private Paint mPaint = new Paint();

    /**
     * 控件自定义属性
     */
    private int unReachColor;
    private int reachColor;
    private int reachHeight;
    private int unReachHeight;
    private int textSize;
    private int textColor;
    private int textOffset;
    private int radius;

    /**
     * 最大值与当前值
     */
    private int maxNum;
    /**
     * maxNum and currentNum only build the label text; the filled length ignores them.
     */
    private int currentNum; // 用于设置当前值

    /**
     * 设置是否显示数字标签
     */
    private boolean isShowText = true;

    public CustomHorizontalProgressWithNum(Context context) {
        this(context, null);
    }

    public CustomHorizontalProgressWithNum(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHorizontalProgressWithNum(Context context, AttributeSet attrs,
                                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取自定义属性
        getStyledAttr(attrs);

        // The text size is set here, before the first measure, because measureHeight reads this
        // paint's font metrics to size the view.
        mPaint.setTextSize(textSize);
        mPaint.setColor(textColor);

    }

    /**
     * These setters only store the value and do not invalidate, so the label changes at the next
     * redraw.
     */
    public void setMaxNum(int mMaxNum) {
        this.maxNum = mMaxNum;
    }

    public void setCurrentNum(int mCurrentNum) {
        this.currentNum = mCurrentNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    /**
     * @param mIsShowText setIsShowText:设置是否显示数字标签
     */
    public void setIsShowText(boolean mIsShowText) {
        this.isShowText = mIsShowText;
    }

    /**
     * 获取自定义属性
     */
    protected void getStyledAttr(AttributeSet attrs) {
        // Any attribute missing from the XML falls back to its default. The array is recycled at
        // the end and must not be read after that.
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.CustomHorizontalProgressStyle);
        unReachColor = ta.getColor(R.styleable.CustomHorizontalProgressStyle_unreach_color,
                DEFAULT_PROGRESS_UN_REACH_COLOR);
        reachColor = ta.getColor(R.styleable.CustomHorizontalProgressStyle_reach_color,
                DEFAULT_PROGRESS_REACH_COLOR);
        // getDimension returns a float pixel value; the int cast drops the fraction.
        reachHeight = (int) ta.getDimension(R.styleable.CustomHorizontalProgressStyle_reach_height,
                dp2px(getContext(), DEFAULT_PROGRESS_REACH_HEIGHT));
        unReachHeight = (int) ta.getDimension(
                R.styleable.CustomHorizontalProgressStyle_unreach_height,
                dp2px(getContext(), DEFAULT_PROGRESS_UN_REACH_HEIGHT));
        textColor = ta.getColor(R.styleable.CustomHorizontalProgressStyle_text_color,
                DEFAULT_PROGRESS_TEXT_COLOR);
        textSize = (int) ta.getDimension(R.styleable.CustomHorizontalProgressStyle_text_size,
                sp2px(getContext(), DEFAULT_PROGRESS_TEXT_SIZE));
        textOffset = (int) ta.getDimension(R.styleable.CustomHorizontalProgressStyle_text_offset,
                DEFAULT_PROGRESS_TEXT_OFFSET);

        radius = (int) ta.getDimension(R.styleable.CustomHorizontalProgressStyle_radius,
                DEFAULT_PROGRESS_RADIUS);
        ta.recycle();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        // super.onMeasure runs first, but its result is replaced by the setMeasuredDimension call
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 测量宽度和高度
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // save and restore bracket the translate, so later drawing on this canvas starts from the
        // untranslated origin.
        canvas.save();

        // 使绘图原点的y轴移动到控件中间
        canvas.translate(0, getHeight() / 2);
        // Example: progress 30 with max 120 gives 0.25; with realWidth 400, progressX is 100.
        float radio = getProgress() * 1.0f / getMax(); //获得比例

        // 测量文字宽度
        String text = currentNum + "/" + maxNum;
        int textWidth = (int) mPaint.measureText(text);

        // 获取进度条长度
        float realWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float progressX = radio * realWidth;
        // The track is skipped only when the fill reaches the full inner width, that is, when
        // progress equals max.
        if (progressX < getWidth() - getPaddingLeft() - getPaddingRight()) {
            // 绘制非完成进度条
            mPaint.setColor(unReachColor);
            mPaint.setStrokeWidth(unReachHeight);
            // The top is paddingTop - h/2 and the bottom is h/2. With paddingTop 0 and h 30, the
            // track spans -15 to 15 around the centre line. The reached bar is painted afterwards
            // over its left part.
            RectF mRectF2 = new RectF(getPaddingLeft(), getPaddingTop() - unReachHeight / 2, getPaddingLeft() + realWidth, unReachHeight / 2);
            canvas.drawRoundRect(mRectF2, radius, radius, mPaint);
        }
        // 绘制完成进度条
        mPaint.setColor(reachColor);
        mPaint.setStrokeWidth(reachHeight);
        // progressX is truncated to int for the right edge, so a fill of 100.7 ends at 100.
        RectF mRectF = new RectF(getPaddingLeft(), getPaddingTop() - reachHeight / 2, getPaddingLeft() + (int) progressX, reachHeight / 2);
        canvas.drawRoundRect(mRectF, radius, radius, mPaint);

        // 绘制文本
        if (isShowText) {
            mPaint.setColor(textColor);
            mPaint.setTextSize(textSize);
            // This baseline offset centres the text on the middle line: ascent -28 and descent 7
            // give -(-21 / 2) = 10.5, cast to 10.
            int y = (int) -((mPaint.descent() + mPaint.ascent()) / 2);
            // The label's right edge sits textOffset pixels left of realWidth: realWidth 400,
            // textWidth 60 and offset 20 give x = 320.
            canvas.drawText(text, realWidth - textWidth - textOffset, getPaddingTop() + y, mPaint);
        }

        canvas.restore();
    }

    /**
     * dp转px
     * <p/>
     */
    public static int dp2px(Context context, float dpVal) {
        // The value is scaled by the display density and the cast truncates: 15 dp at density 2.0
        // gives 30 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * sp转px
     * <p/>
     */
    public static int sp2px(Context context, float spVal) {
        // Same as dp2px, but the scale follows the sp unit, so the user's font size setting
        // changes the result.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, context.getResources().getDisplayMetrics());
    }

    protected int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int val = MeasureSpec.getSize(measureSpec);
        int mWidth = val;

        // EXACTLY uses the given size. AT_MOST clamps the 200 dp default to the given size, and
        // UNSPECIFIED takes the default as is.
        if (mode == MeasureSpec.EXACTLY) {
            // match_parent , accurate
            mWidth = val;
        } else {
            mWidth = dp2px(getContext(), DEFAULT_PROGRESS_VIEW_WIDTH);
            if (mode == MeasureSpec.AT_MOST) {
                // wrap_content
                mWidth = Math.min(mWidth, val);
            }
        }
        return mWidth;
    }

    protected int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int val = MeasureSpec.getSize(measureSpec);
        int mHeight = val;
        if (mode == MeasureSpec.EXACTLY) {
            // match_parent , accurate
            mHeight = val;
        } else {
            // Uses the text size set in the constructor. Example: text height 35, bar heights 30
            // and padding 10 + 10 give a height of 55, clamped under AT_MOST.
            int mTextHeight = (int) (mPaint.descent() - mPaint.ascent());
            mHeight = Math.max(mTextHeight,
                    Math.max(reachHeight, unReachHeight))
                    + getPaddingTop() + getPaddingBottom();
            if (mode == MeasureSpec.AT_MOST) {
                // wrap_content
                mHeight = Math.min(mHeight, val);
            }
        }
        return mHeight;
    }
}
