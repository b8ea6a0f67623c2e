/*
 * A once-a-second background timer drives two features through static flags that other classes
 * set: the auto-close countdown and a one-time popup reminder. Each tick runs on the Timer thread,
 * where it only updates counters and reads flags; broadcasts and listener calls are posted through
 * the current Handler, so nothing happens until a non-null handler is set. Handler, context and
 * listener can be swapped through the setters at any time, and the next tick reads whatever is set
 * then.
 */
package com.dravovel.scyt.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dravovel.scyt.setting.AppSetActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 每秒走一次的时钟：
 * 1. 定时关闭（AppSetActivity.is_open_timer）开启时 timers 每秒加一并发 "scyt_TIMER" 广播；
 *    到达 AppSetActivity.allTimer 时关闭定时并通知 sendTimer（关闭页面）。
 * 2. 弹窗活动（CActivity.is_pao）在 strDateBegin 到 strDateEnd 之间时通知一次 sendRemind。
 */
public class DigitalClocks {

	public interface setDigitalListener {
		void sendTimer();

		void sendRemind();
	}

	/** 定时开启后已走的秒数 */
	public static int timers = 0;
	/** 弹窗活动起止时间（yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm 或 yyyy-MM-dd） */
	public static String strDateBegin;
	public static String strDateEnd;

	private Context context;
	private Handler handler;
	private setDigitalListener listener;
	/**
	 * Per instance, so each clock calls sendRemind at most once, even while the current time stays
	 * inside the window.
	 */
	private boolean reminded = false;
	private final Timer timer;

	public DigitalClocks(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		// A daemon thread does not keep the process alive; the first tick comes one second after
		// construction and then every second.
		timer = new Timer("scyt-clock", true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				tick();
			}
		}, 1000, 1000);
	}

	public void setDigitalListener(setDigitalListener listener) {
		this.listener = listener;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	private void tick() {
		// Taken into a local so a setHandler(null) from another thread between the null check and
		// post() cannot cause a NullPointerException.
		final Handler h = handler;
		if (h == null) {
			return;
		}
		if (AppSetActivity.is_open_timer) {
			timers++;
			// Example: with allTimer 1800, the 1800th tick sets timeUp, clears the flag and resets
			// the counter before posting, so later ticks skip this block until the timer is
			// switched on again.
			final boolean timeUp = timers >= AppSetActivity.allTimer;
			if (timeUp) {
				AppSetActivity.is_open_timer = false;
				timers = 0;
			}
			// The broadcast goes out on every counting tick, including the last one, and sendTimer
			// follows it only on the last.
			h.post(new Runnable() {
				@Override
				public void run() {
					if (context != null) {
						context.sendBroadcast(new Intent("scyt_TIMER"));
					}
					if (timeUp && listener != null) {
						listener.sendTimer();
					}
				}
			});
		}
		if (CActivity.is_pao && !reminded && isInRemindTime(System.currentTimeMillis())) {
			reminded = true;
			h.post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.sendRemind();
					}
				}
			});
		}
	}

	/** now 是否在弹窗活动时间内；起止时间缺一或无法解析时为 false */
	static boolean isInRemindTime(long now) {
		// Both ends must parse; a missing or unparsable begin or end turns the reminder off rather
		// than leaving it open-ended.
		Date begin = parse(strDateBegin);
		Date end = parse(strDateEnd);
		if (begin == null || end == null) {
			return false;
		}
		// Both bounds are inclusive; a date-only end means midnight at the start of that day, so
		// the window closes there and not at the day's end.
		return now >= begin.getTime() && now <= end.getTime();
	}

	private static Date parse(String str) {
		if (str == null || str.trim().length() == 0) {
			return null;
		}
		// SimpleDateFormat.parse(String) need not consume the whole text, so the longest pattern
		// must come first; if yyyy-MM-dd were tried first it would accept a full timestamp and
		// drop its time. Non-lenient parsing rejects out-of-range fields such as month 13.
		String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
		for (String p : patterns) {
			try {
				// A new formatter on each try, because SimpleDateFormat is not thread-safe and
				// this runs on the Timer thread.
				SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
				f.setLenient(false);
				return f.parse(str.trim());
			} catch (ParseException e) {
				// 换下一种格式
			}
		}
		return null;
	}
}
