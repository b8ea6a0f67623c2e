/*
 * Holds a process-wide click throttle, whose last accepted time is shared by every caller, plus a
 * seconds-to-clock formatter.
 */
package com.dravovel.scyt.util;

/**
 * 时间工具类
 */
public class TimerUtils {

	/** 两次操作的最短间隔（毫秒） */
	private static final long MIN_INTERVAL = 1000;
	/**
	 * Shared by all callers, so a tap on one screen can throttle a tap on another within the
	 * interval.
	 */
	private static long lastTime = 0;

	/**
	 * 防止连续点击：距上一次被接受的操作已满 MIN_INTERVAL 时返回 true（本次操作可执行，并记下本次时间），
	 * 间隔太短（连续点击）时返回 false
	 */
	public static synchronized boolean isRepeatTooShort() {
		long now = System.currentTimeMillis();
		if (now - lastTime >= MIN_INTERVAL) {
			lastTime = now;
			return true;
		}
		return false;
	}

	/**
	 * 秒数转成 mm:ss，如 75 -> 01:15；一小时以上为 hh:mm:ss
	 */
	public static String douToTime(double seconds) {
		// Fractions are truncated and negatives show as 00:00; 3725.9 becomes 1 h, 2 min, 5 s,
		// giving "01:02:05".
		int total = (int) seconds;
		if (total < 0) {
			total = 0;
		}
		int h = total / 3600;
		int m = (total % 3600) / 60;
		int s = total % 60;
		if (h > 0) {
			return String.format("%02d:%02d:%02d", h, m, s);
		}
		return String.format("%02d:%02d", m, s);
	}
}
