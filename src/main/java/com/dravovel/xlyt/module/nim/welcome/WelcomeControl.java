/*
 * Queues incoming accounts and shows them one at a time in a WelcomeLayout. loadMsgData appends to
 * the queue and, when the queue was empty, tries to start at once; otherwise the item waits. The
 * control registers as the layout's end listener, so each finished animation pulls the next queued
 * item until the queue drains. After cleanAll nothing more is shown until setWelcomeLayout
 * attaches a layout again.
 */
package com.dravovel.xlyt.module.nim.welcome;

import android.util.Log;

import com.dravovel.xlyt.Api.nim.mode.NimAccount;

import java.util.ArrayList;

public class WelcomeControl implements OnAnimationEndListener {

    private static final String TAG = "WelcomeControl";
    private ArrayList<NimAccount> mMsgQueue = new ArrayList<>();
    private WelcomeLayout mWelcomeLayout;

    public WelcomeControl(WelcomeLayout welcomeLayout) {
        setWelcomeLayout(welcomeLayout);
    }

    /**
     * Registering as the listener is what drives the queue forward; without it only the first item
     * would ever play.
     */
    public void setWelcomeLayout(WelcomeLayout welcomeLayout) {
        this.mWelcomeLayout = welcomeLayout;
        mWelcomeLayout.setOnAnimationEndListener(this);
    }

    public void loadMsgData(NimAccount msgData) {
        if (mMsgQueue != null) {
            addMsgQueue(msgData);
        }
    }

    private void addMsgQueue(NimAccount msgData) {
        if (mMsgQueue != null) {
            // An empty queue means no end callback is pending for queued work, so the first item
            // is started here; later items are picked up by onAnimationEnd.
            if (mMsgQueue.size() == 0) {
                mMsgQueue.add(msgData);
                Log.d(TAG, "addMsgQueue---集合个数：" + mMsgQueue.size() + "," +
                        "昵称： " + msgData.getNickName());
                //集合中只有一个时手动调用动画
                startAnim();
            } else {
                mMsgQueue.add(msgData);
            }
        }
    }

    private synchronized void startAnim() {
        // isEnd is false while a banner flies and during its trailing pause, so an item added then
        // stays queued until the end callback.
        if (!isEmpty() && mWelcomeLayout != null && mWelcomeLayout.isEnd()) {
            boolean hasMsg = mWelcomeLayout.setMsgData(getMsgData());
            if (hasMsg) {
                mWelcomeLayout.startAnimation();
            }
        }
    }

    /**
     * Removes and returns the head, giving first-in first-out order; null when empty.
     */
    private synchronized NimAccount getMsgData() {
        NimAccount msgData = null;
        if (mMsgQueue.size() != 0) {
            msgData = mMsgQueue.get(0);
            mMsgQueue.remove(0);
            Log.i(TAG, "getMsgData---集合个数：" + mMsgQueue.size() + ", " +
                    "昵称---" + msgData.getNickName());
        }
        return msgData;
    }

    @Override
    public void onAnimationEnd() {
        reStartAnimation(mWelcomeLayout);
    }

    private void reStartAnimation(WelcomeLayout welcomeLayout) {
        if (welcomeLayout != null) {
            Log.d(TAG, "reStartAnimation: 动画结束");
            if (welcomeLayout.isEnd() && !isEmpty()) {
                startAnim();
            }
        }
    }

    /**
     * 清除数据
     */
    public synchronized void cleanAll() {
        if (mMsgQueue != null){
            mMsgQueue.clear();
        }
        if (mWelcomeLayout != null){
            mWelcomeLayout.clearHandler();
            mWelcomeLayout = null;
        }
    }

    public synchronized boolean isEmpty() {
        return mMsgQueue == null || mMsgQueue.size() == 0;
    }

}
