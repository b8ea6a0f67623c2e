/*
 * Routes incoming gifts to two gift bars. A gift whose sender and gift id match a bar on screen is
 * added to that bar's count, one matching a queued entry is merged into that entry, and anything
 * else is appended to a first-in-first-out queue. showGift hands the queue head to whichever bar
 * is idle, first bar before second, and each bar reports back through dismiss(index) when its
 * timer fires, which pulls the next gift. The controller and both bars share the bars' isShowing
 * and isEnd flags.
 */
package com.dravovel.xlyt.module.nim.gift;

import android.util.Log;

import java.util.ArrayList;

/**
 * 礼物条动画控制：两条礼物条轮流展示队列中的礼物
 */
public class GiftControl implements GiftAnimationStatusListener {

    private static final String TAG = "GiftControl";
    private ArrayList<GiftModel> mGiftQueue = new ArrayList<>();
    private GiftFrameLayout mFirstItemGift;
    private GiftFrameLayout mSecondItemGift;

    public GiftControl(GiftFrameLayout giftFrameLayout1, GiftFrameLayout giftFrameLayout2) {
        setGiftLayout(giftFrameLayout1, giftFrameLayout2);
    }

    /**
     * Registers this controller as the listener of both bars, so each bar's timed dismissal calls
     * back into dismiss with that bar's index.
     */
    public void setGiftLayout(GiftFrameLayout giftFrameLayout1, GiftFrameLayout giftFrameLayout2) {
        mFirstItemGift = giftFrameLayout1;
        mSecondItemGift = giftFrameLayout2;
        // Index 0 and 1 tell the two bars apart when an animation ends.
        mFirstItemGift.setIndex(0);
        mSecondItemGift.setIndex(1);
        mFirstItemGift.setGiftAnimationListener(this);
        mSecondItemGift.setGiftAnimationListener(this);
    }

    /**
     * 加入礼物，同一用户送出的相同礼物会合并到正在展示的礼物条
     */
    public void loadGift(GiftModel gift) {
        // Null gifts are dropped without effect.
        if (mGiftQueue == null || gift == null) {
            return;
        }
        // A bar already showing the same gift from the same sender only adds to its combo.
        if (isSameGift(mFirstItemGift, gift)) {
            mFirstItemGift.addGiftCount(gift.getGiftCount());
            return;
        }
        if (isSameGift(mSecondItemGift, gift)) {
            mSecondItemGift.addGiftCount(gift.getGiftCount());
            return;
        }
        addGiftQueue(gift);
    }

    /**
     * The match key is gift id plus sender id, compared with equals. A bar that is not showing, or
     * whose gift has a null id, never matches. Example: a bar showing g1 from u1 with count 2
     * receives g1 from u1 with count 3 and shows x5.
     */
    private boolean isSameGift(GiftFrameLayout layout, GiftModel gift) {
        if (layout == null || !layout.isShowing() || layout.getGift() == null) {
            return false;
        }
        GiftModel showing = layout.getGift();
        return showing.getGiftId() != null && showing.getGiftId().equals(gift.getGiftId())
                && showing.getSendUserId() != null && showing.getSendUserId().equals(gift.getSendUserId());
    }

    private void addGiftQueue(GiftModel gift) {
        // Merging changes the queued model's count and drops the incoming object; e.g. a queued
        // count of 2 plus an incoming 3 leaves one entry with count 5.
        for (GiftModel model : mGiftQueue) {
            // Queued entries of the same sender and gift are merged into one.
            if (model.getGiftId() != null && model.getGiftId().equals(gift.getGiftId())
                    && model.getSendUserId() != null && model.getSendUserId().equals(gift.getSendUserId())) {
                model.setGiftCount(model.getGiftCount() + gift.getGiftCount());
                // showGift still runs after a merge so that an idle bar can pick up the queue.
                showGift();
                return;
            }
        }
        Log.d(TAG, "addGiftQueue---集合个数：" + mGiftQueue.size() + ",礼物：" + gift.getGiftId());
        mGiftQueue.add(gift);
        showGift();
    }

    /**
     * 空闲的礼物条取队列头部的礼物展示
     */
    public synchronized void showGift() {
        if (isEmpty()) {
            return;
        }
        // A bar takes a gift only when it is both not showing and ended, the state that
        // dismissGiftLayout restores.
        if (mFirstItemGift != null && !mFirstItemGift.isShowing() && mFirstItemGift.isEnd()) {
            // setGift returns false only for null, which getGift returns on an empty queue, so no
            // animation starts in that case.
            if (mFirstItemGift.setGift(getGift())) {
                mFirstItemGift.startAnimation();
            }
        }
        // Checked again because the first bar may just have taken the only queued gift.
        if (isEmpty()) {
            return;
        }
        if (mSecondItemGift != null && !mSecondItemGift.isShowing() && mSecondItemGift.isEnd()) {
            if (mSecondItemGift.setGift(getGift())) {
                mSecondItemGift.startAnimation();
            }
        }
    }

    /**
     * Removes and returns the queue head, or null when the queue is empty; it shares the instance
     * lock with showGift, isEmpty and cleanAll.
     */
    private synchronized GiftModel getGift() {
        GiftModel gift = null;
        if (mGiftQueue.size() != 0) {
            gift = mGiftQueue.get(0);
            mGiftQueue.remove(0);
        }
        return gift;
    }

    @Override
    public void dismiss(int index) {
        // Any index other than 0 maps to the second bar.
        GiftFrameLayout layout = index == 0 ? mFirstItemGift : mSecondItemGift;
        if (layout != null) {
            // Repeats the idle flags the bar already set before calling back, so the bar is
            // eligible again before showGift runs.
            layout.setCurrentShowStatus(false);
            layout.currentEndStatus(true);
            if (!isEmpty()) {
                showGift();
            }
        }
    }

    // 清空所有礼物及展示
    public synchronized void cleanAll() {
        // After cleanAll both bar references are null, so later loadGift calls only queue gifts
        // and nothing shows until setGiftLayout is called again; clearHandler also stops each
        // bar's pending dismissal.
        if (mGiftQueue != null) {
            mGiftQueue.clear();
        }
        if (mFirstItemGift != null) {
            mFirstItemGift.clearHandler();
            mFirstItemGift = null;
        }
        if (mSecondItemGift != null) {
            mSecondItemGift.clearHandler();
            mSecondItemGift = null;
        }
    }

    public synchronized boolean isEmpty() {
        return mGiftQueue == null || mGiftQueue.size() == 0;
    }
}
