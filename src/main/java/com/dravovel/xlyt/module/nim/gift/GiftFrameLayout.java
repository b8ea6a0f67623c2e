/*
 * One gift bar that shows a single GiftModel at a time. The controller assigns a gift with
 * setGift, then startAnimation fills the row, slides it in from the left and shows the combo
 * count. Each combo update redraws the count with a pop and restarts a dismissal timer, so the bar
 * stays up for GIFT_DISMISS_TIME after the last combo. When the timer fires the bar hides,
 * restores its isShowing and isEnd flags and calls its listener with its index, which the
 * controller reads to decide whether the bar can take the next gift.
 */
package com.dravovel.xlyt.module.nim.gift;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.R;

/**
 * 礼物条：从左侧滑入，显示送礼人、礼物和连击数，停留后淡出
 */
public class GiftFrameLayout extends FrameLayout {

    /**
     * 连击数字停留的时间
     */
    public static int GIFT_DISMISS_TIME = 3000;

    private Context mContext;
    /**
     * Created with the constructing thread's looper and used only to post dismissRunnable;
     * clearHandler sets it to null, after which no dismissal is scheduled.
     */
    private Handler mHandler = new Handler();
    private View rootView;
    private TextView tvUserName;
    private TextView tvGiftName;
    private ImageView imgGift;
    private TextView tvGiftNum;

    private GiftModel mGift;
    private int mIndex;
    /**
     * The count shown as "x" plus this value; copied from the gift's count on start and after
     * every combo.
     */
    private int mCombo;
    private GiftAnimationStatusListener mGiftAnimationListener;
    /**
     * Idle means isShowing false and isEnd true; startAnimation flips both and dismissGiftLayout
     * restores them.
     */
    private boolean isShowing = false;
    private boolean isEnd = true;

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissGiftLayout();
        }
    };

    public GiftFrameLayout(Context context) {
        this(context, null);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when this view is inflated from XML. A bar built in code skips it and its
        // child views stay null, which is why startAnimation and showCombo check them.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.item_gift_frame, null);
        tvUserName = (TextView) rootView.findViewById(R.id.tv_gift_user_name);
        tvGiftName = (TextView) rootView.findViewById(R.id.tv_gift_name);
        imgGift = (ImageView) rootView.findViewById(R.id.img_gift_icon);
        tvGiftNum = (TextView) rootView.findViewById(R.id.tv_gift_num);
        addView(rootView);
        // The bar starts hidden until its first gift is shown.
        setVisibility(INVISIBLE);
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setGiftAnimationListener(GiftAnimationStatusListener listener) {
        mGiftAnimationListener = listener;
    }

    /**
     * Returns false only for a null gift.
     */
    public boolean setGift(GiftModel gift) {
        if (gift == null) {
            return false;
        }
        // Only stores the gift; nothing is drawn or flagged until startAnimation.
        mGift = gift;
        return true;
    }

    public GiftModel getGift() {
        return mGift;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setCurrentShowStatus(boolean status) {
        isShowing = status;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void currentEndStatus(boolean isEnd) {
        this.isEnd = isEnd;
    }

    /**
     * 连击：累加礼物数并重新计时
     */
    public void addGiftCount(int count) {
        if (mGift == null) {
            return;
        }
        // Adds to the same model object the bar is showing; e.g. a count of 2 plus 3 shows x5.
        mGift.setGiftCount(mGift.getGiftCount() + count);
        mCombo = mGift.getGiftCount();
        showCombo();
    }

    public synchronized void startAnimation() {
        if (mGift == null) {
            return;
        }
        // Marked busy before anything is drawn, so showGift will not hand this bar another gift
        // meanwhile.
        isShowing = true;
        isEnd = false;
        mCombo = mGift.getGiftCount();
        if (tvUserName != null) {
            tvUserName.setText(mGift.getSendUserName());
            tvGiftName.setText("送出 " + mGift.getGiftName());
            YPic.with(mContext).into(imgGift).resize(40, 40).load(mGift.getGiftPic());
        }
        setVisibility(VISIBLE);
        // Slides from one own-width to the left to the resting position over 300 ms.
        TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(300);
        // This calls View.startAnimation(Animation), not the no-argument method it sits in.
        startAnimation(in);
        showCombo();
    }

    private void showCombo() {
        if (tvGiftNum != null) {
            tvGiftNum.setText("x" + mCombo);
            // The count pops from 1.6 times its size back to normal around its centre over 200 ms.
            ScaleAnimation scale = new ScaleAnimation(1.6f, 1f, 1.6f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(200);
            tvGiftNum.startAnimation(scale);
        }
        if (mHandler != null) {
            // Removing before reposting restarts the countdown, so the bar hides GIFT_DISMISS_TIME
            // ms (3000 by default) after the latest combo, not the first.
            mHandler.removeCallbacks(dismissRunnable);
            mHandler.postDelayed(dismissRunnable, GIFT_DISMISS_TIME);
        }
    }

    private void dismissGiftLayout() {
        AlphaAnimation out = new AlphaAnimation(1f, 0f);
        out.setDuration(300);
        startAnimation(out);
        // Visibility and flags change at once while the 300 ms fade is started, so the listener
        // can assign the next gift to this bar straight away.
        setVisibility(INVISIBLE);
        isShowing = false;
        isEnd = true;
        if (mGiftAnimationListener != null) {
            mGiftAnimationListener.dismiss(mIndex);
        }
    }

    public void clearHandler() {
        if (mHandler != null) {
            // Drops every pending callback, including a scheduled dismissal, so the listener is
            // not called after cleanup.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mGiftAnimationListener = null;
    }
}
