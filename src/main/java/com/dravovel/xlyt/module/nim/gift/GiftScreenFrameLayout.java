/*
 * A FrameLayout that plays an animated gift image through Fresco and manages its combo count and
 * its dismissal. The image stays on screen for loopCount times the length of one animation loop;
 * then the view hides and comboAnimation runs. A 299 ms Timer compares the received gift count
 * (mGiftCount) with the combos already shown (mCombo) and posts restart messages to mHandler.
 * handleMessage responds by raising mCombo and calling comboAnimation again. When no combo is
 * pending, a runnable posted with a GIFT_DISMISS_TIME delay reports dismiss(0) to the listener.
 * setGift must run before startAnimation, because startAnimation and showGift read mGift without a
 * null check.
 */
package com.dravovel.xlyt.module.nim.gift;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;
import com.dravovel.xlyt.R;

import java.util.Timer;
import java.util.TimerTask;

public class GiftScreenFrameLayout extends FrameLayout implements Handler.Callback {

    private static final String TAG = "ScreenGiftFrameLayout";
    private LayoutInflater mInflater;
    private Context mContext;
    private SimpleDraweeView imgScreenGift;
    private GiftModel mGift;
    private int mCombo = 1;
    /**
     * The Handler takes the Looper of the thread that constructs the view and routes messages to
     * handleMessage. Because the Timer thread only sends messages here, mCombo changes and
     * comboAnimation calls run on that Looper's thread.
     */
    private Handler mHandler = new Handler(this);
    /**
     * 连击动画停留的时间
     */
    public static int GIFT_DISMISS_TIME = 3000;

    /**
     * Kept so that removeDismissGiftCallback can cancel the pending dismissal when a new combo
     * restarts the animation.
     */
    private Runnable mCurrentAnimRunnable;
    private static final int RESTART_GIFT_ANIMATION_CODE = 1002;

    private int duration;

    private GiftAnimationStatusListener mGiftAnimationListener;

    /**
     * isShowing and isEnd are written here and by callers through setCurrentShowStatus and
     * currentEndStatus, and are reset when the animation ends or fails.
     */
    private boolean isShowing = false;
    private boolean isEnd = true;

    public GiftScreenFrameLayout(Context context) {
        this(context, null);
    }

    public GiftScreenFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }


    private void initView() {
        // The layout is inflated with no parent and then added as this view's child.
        View view = mInflater.inflate(R.layout.item_screen_gift, null);
        imgScreenGift = (SimpleDraweeView) view.findViewById(R.id.img_screen_gift);
        addView(view);
    }

    /**
     * The number of combos that should be shown. The polling TimerTask and comboAnimation compare
     * it with mCombo.
     */
    private int mGiftCount;

    public void hideView() {
        setVisibility(INVISIBLE);
    }

    public boolean setGift(GiftModel gift) {
        if (gift == null)
            return false;
        mGift = gift;
        /**
         * 收到的初始连击数
         */
        if (gift.getGiftCount() != 0)
            mGiftCount = gift.getGiftCount();

        return true;
    }

    public GiftModel getGift() {
        return mGift;
    }

    /**
     * 动画循环次数
     */
    private int loopCount = 0;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case RESTART_GIFT_ANIMATION_CODE:
                // Each restart message counts one more combo shown, and comboAnimation then
                // compares the new mCombo with mGiftCount. For example, with mGiftCount 3 and
                // mCombo 1, messages continue until mCombo reaches 3.
                mCombo++;
                comboAnimation();
                removeDismissGiftCallback();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Cancels the timer and any pending dismissal, clears loopCount, and tells the listener that
     * the gift has finished.
     */
    private void dismissGiftLayout() {
        removeDismissGiftCallback();

        loopCount = 0;

        if (mGiftAnimationListener != null)
            mGiftAnimationListener.dismiss(0);
    }

    private void removeDismissGiftCallback() {
        stopCheckGiftCount();

        if (mCurrentAnimRunnable != null) {
            mHandler.removeCallbacks(mCurrentAnimRunnable);
            mCurrentAnimRunnable = null;
        }
    }

    public void setGiftAnimationListener(GiftAnimationStatusListener giftAnimationListener) {
        mGiftAnimationListener = giftAnimationListener;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Resets mCombo to 1, so combo counting for the next gift starts again from a single combo.
     */
    public void setCurrentShowStatus(boolean status) {
        mCombo = 1;
        isShowing = status;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void currentEndStatus(boolean isEnd) {
        this.isEnd = isEnd;
    }

    private Timer mTimer;

    /**
     * The polling period of the combo check in milliseconds.
     */
    private static final int INTERVAL = 299;

    /**
     * 定时检查礼物是否可连击
     */
    private void checkGiftCountSubscribe() {
        // The task runs on the Timer's own thread and only sends messages. It copies mHandler to a
        // local variable, so the null check and the send use the same reference even if
        // clearHandler runs in between.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Handler handler = mHandler;
                if (handler != null && mGiftCount > mCombo) {
                    handler.sendEmptyMessage(RESTART_GIFT_ANIMATION_CODE);
                }
            }
        };
        // Cancels the previous timer before a new one is created, so repeated subscriptions do not
        // leave several timers polling.
        stopCheckGiftCount();
        mTimer = new Timer();
        // A delay of 0 runs the first check at once, then every INTERVAL ms.
        mTimer.schedule(timerTask, 0, INTERVAL);
    }

    public void stopCheckGiftCount() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Drops all queued messages and callbacks and nulls mHandler. After this, comboAnimation does
     * nothing and the TimerTask stops sending messages.
     */
    public void clearHandler() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mGiftAnimationListener = null;
    }

    /**
     * The view is hidden first. showGift makes it visible only when the gift has a non-empty
     * picture URL.
     */
    public synchronized void startAnimation() {
        hideView();

        isShowing = true;
        isEnd = false;
        // For example, a gift count of 3 with a loop of 1200 ms keeps the animation on screen for
        // 3600 ms.
        loopCount = mGift.getGiftCount();
        Log.i(TAG, "startAnimation loopCount = " + loopCount);
        showGift();
    }

    private synchronized void showGift() {
        // With an empty picture URL, nothing is loaded and endWithoutShow reports dismissal
        // straight away.
        if (!TextUtils.isEmpty(mGift.getGiftPic())) {

            setVisibility(VISIBLE);
            DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(Uri.parse(mGift.getGiftPic()))
                    .setControllerListener(new ControllerListener<ImageInfo>() {
                        @Override
                        public void onSubmit(String id, Object callerContext) {
                            // Combo polling begins as soon as the image request is submitted,
                            // before the image has loaded.
                            checkGiftCountSubscribe();
                        }

                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable final Animatable animatable) {
                            if (animatable != null) {
                                //动画开始
                                animatable.start();

                                long duration = 0;
                                // Only AnimatedDrawable2 gives a loop duration. Other animatables
                                // keep duration 0, so no end runnable is posted and this code
                                // never stops them.
                                if (animatable instanceof AnimatedDrawable2) {
                                    duration = ((AnimatedDrawable2) animatable).getLoopDurationMs();
                                    Log.i(TAG, " duration = " + duration);
                                }

                                if (duration > 0) {
                                    // Posted on the image view, so it runs on the UI thread after
                                    // loopCount times duration. For example, 2 loops of 1500 ms
                                    // give 3000 ms.
                                    imgScreenGift.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            //动画结束后停止帧动画
                                            setVisibility(View.GONE);

                                            // State is reset and the combo step runs only if the
                                            // animation is still running. An animation that has
                                            // already stopped is only hidden.
                                            if (animatable.isRunning()) {
                                                animatable.stop();
                                                setVisibility(View.GONE);
                                                isEnd = true;
                                                isShowing = false;
                                                loopCount = 0;
                                                // comboAnimation now either requests another combo
                                                // or schedules the dismissal.
                                                comboAnimation();
                                            }
                                        }
                                    }, loopCount * duration);//多个连击数

                                }
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            // A failed image load hides the view and ends the gift without showing
                            // it, so the listener still gets dismiss(0).
                            setVisibility(View.GONE);
                            endWithoutShow();
                        }

                        @Override
                        public void onRelease(String id) {
                        }

                    })
                    .build();
            imgScreenGift.setController(mDraweeController);
        } else {
            endWithoutShow();
        }
    }

    /**
     * Marks the gift as finished and not showing, then runs the normal dismissal path.
     */
    private void endWithoutShow() {
        isEnd = true;
        isShowing = false;
        dismissGiftLayout();
    }

    /**
     * If more gifts have been counted than combos shown, a restart message is sent. Otherwise the
     * dismissal is scheduled and polling restarts, so a count that arrives late can still extend
     * the combo. For example, mGiftCount 1 and mCombo 1 lead to a dismissal after 3000 ms. When
     * mHandler has been cleared, nothing happens.
     */
    public void comboAnimation() {
        if (mHandler != null) {
            if (mGiftCount > mCombo) {
                //重新执行动画
                mHandler.sendEmptyMessage(RESTART_GIFT_ANIMATION_CODE);
            } else {
                mCurrentAnimRunnable = new GiftNumAnimRunnable();
                mHandler.postDelayed(mCurrentAnimRunnable, GIFT_DISMISS_TIME);
                checkGiftCountSubscribe();
            }
        }
    }

    /**
     * The delayed task posted by comboAnimation. It ends the gift display by calling
     * dismissGiftLayout.
     */
    private class GiftNumAnimRunnable implements Runnable {
        @Override
        public void run() {
            dismissGiftLayout();
        }
    }

}
