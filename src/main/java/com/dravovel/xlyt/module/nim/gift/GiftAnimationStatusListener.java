/*
 * Callback through which a gift animation reports that it has finished, with an index.
 */
package com.dravovel.xlyt.module.nim.gift;

/**
 * 礼物动画状态
 */
public interface GiftAnimationStatusListener {
	void dismiss(int index);
}
