/*
 * Queues full-screen gift animations and plays them one at a time on a GiftScreenFrameLayout,
 * which reports each finished animation back through dismiss. A gift added to an empty queue is
 * shown at once; later gifts wait until dismiss marks the layout idle and pulls the next gift from
 * the queue head, in arrival order.
 */
package com.dravovel.xlyt.module.nim.gift;

import android.util.Log;

import java.util.ArrayList;

/**
 * 礼物动画控制
 */
public class GiftScreenControl implements GiftAnimationStatusListener {

	private static final String TAG = "GiftScreenControl";
	private ArrayList<GiftModel> mGiftQueue = new ArrayList<>();
	private GiftScreenFrameLayout mScreenGift;

	public GiftScreenControl(GiftScreenFrameLayout screenGiftFrameLayout) {

		setGiftLayout(screenGiftFrameLayout);
	}

	public void setGiftLayout(GiftScreenFrameLayout screenGiftFrameLayout) {
		mScreenGift = screenGiftFrameLayout;
		// dismiss is how gifts after the first get played, so this link to the layout must stay.
		mScreenGift.setGiftAnimationListener(this);
	}

    /**
     * 设置全屏礼物
     */
    public void loadScreenGift(GiftModel gift) {
        loadScreenGift(gift, false);
    }

	/**
	 * 设置全屏礼物
	 */
	public void loadScreenGift(GiftModel gift, boolean supportCombo) {
		if (mGiftQueue != null) {
			addGiftQueue(gift, supportCombo);
		}
	}

	/**
	 * 把礼物添加至集合
	 * @param supportCombo 是否合并同一用户送出的相同礼物
	 */
	private void addGiftQueue(GiftModel gift, boolean supportCombo) {
		if (mGiftQueue != null) {
			// If the layout is still animating, showScreenGift does nothing here and the gift
			// waits for dismiss.
			if (mGiftQueue.size() == 0) {
				Log.d(TAG, "addGiftQueue---集合个数：" + mGiftQueue.size() + ",礼物："
						+ gift.getGiftId());
				mGiftQueue.add(gift);
				showScreenGift();
			} else {
				if(supportCombo) {
					boolean addflag = false;
					for (GiftModel model : mGiftQueue) {
						// With the same gift id and sender, a queued count of 3 plus an incoming 2
						// becomes 5 and the incoming object is dropped; the gift now playing has
						// already left the queue, so it is never merged into.
						if (model.getGiftId().equals(gift.getGiftId()) && model.getSendUserId().equals(gift.getSendUserId())) {
							Log.d(TAG, "addGiftQueue: ========已有集合========" + gift.getGiftId() + ",礼物数：" + gift.getGiftCount());
							model.setGiftCount(model.getGiftCount() + gift.getGiftCount());
							addflag = true;
							break;
						}
					}
					if (!addflag) {
						Log.d(TAG, "addGiftQueue: --------新的集合--------" + gift.getGiftId() + ",礼物数：" + gift.getGiftCount());
						mGiftQueue.add(gift);
					}
				}else{
					mGiftQueue.add(gift);
				}
			}
		}
	}

	/**
	 * 展示全屏礼物
	 */
	public synchronized void showScreenGift() {
		// 集合没有东西则不展示
		if (!isEmpty()) {
			// Starts only when the layout is neither showing nor mid-animation, so two gifts never
			// overlap.
			if (mScreenGift != null && !mScreenGift.isShowing()
                    && mScreenGift.isEnd()) {
				// getGift has already removed the head, so a gift that setGift rejects is dropped,
				// not retried.
				boolean hasGift = mScreenGift.setGift(getGift());
				if (hasGift) {
					mScreenGift.startAnimation();
				}
			}
		}
	}

	/**
	 * 从队列头部取出一个礼物
	 */
	private synchronized GiftModel getGift() {
		GiftModel gift = null;
		if (mGiftQueue.size() != 0) {
			gift = mGiftQueue.get(0);
			mGiftQueue.remove(0);
			Log.i(TAG, "getGift---集合个数：" + mGiftQueue.size() + ","
					+ "送出礼物---" + gift.getGiftId() + ",礼物数X" + gift.getGiftCount());
		}
		return gift;
	}

	/**
	 * 根据队列再次开始动画
	 */
	@Override
	public void dismiss(int index) {
		reStartAnimation(mScreenGift);
	}

	/**
	 * 如果队列中还有礼物，重新启动动画
	 */
	private void reStartAnimation(GiftScreenFrameLayout screenGift) {
		if (screenGift != null) {
			// 先修改当前显示状态为false
			screenGift.setCurrentShowStatus(false);
			// 标记当前动画已结束
			screenGift.currentEndStatus(true);
			if (!isEmpty()) {
				// 显示全屏礼物
				showScreenGift();
			}
		}
	}

	// 清空所有礼物及展示
	public synchronized void cleanAll() {
		if (mGiftQueue != null)
			mGiftQueue.clear();
		if (mScreenGift != null) {
			mScreenGift.clearHandler();
			mScreenGift.stopCheckGiftCount();
			// After this, showScreenGift and dismiss do nothing until setGiftLayout supplies a
			// layout again.
			mScreenGift = null;
		}
	}

	/**
	 * 判断集合队列是否为空
	 */
	public synchronized boolean isEmpty() {
		return mGiftQueue == null || mGiftQueue.size() == 0;
	}
}
