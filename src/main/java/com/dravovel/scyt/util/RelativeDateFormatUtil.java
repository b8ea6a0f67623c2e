/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a short Chinese relative label by comparing it with
 * the current time. The label counts minutes or hours, then reads "昨天", then days, and falls back
 * to the plain date after three days. Null, empty or "NULL" input yields an empty string.
 */
package com.dravovel.scyt.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <PRE>
 * 作用:发布时间的相对格式化
 * </PRE>
 * 
 * 
 */
public class RelativeDateFormatUtil {
	
	private static final long ONE_MINUTE = 60L * 1000L;
	private static final long ONE_HOUR = 60L * ONE_MINUTE;
	private static final long ONE_DAY = 24L * ONE_HOUR;
	private static final long ONE_WEEK = 7L * ONE_DAY;
	
	private static final String ONE_SECOND_AGO = "秒前";
	private static final String ONE_MINUTE_AGO = "分钟前";
	private static final String ONE_HOUR_AGO = "小时前";
	private static final String ONE_DAY_AGO = "天前";
	private static final String ONE_MONTH_AGO = "月前";
	private static final String ONE_YEAR_AGO = "年前";

	public static String format(String datestr) {
		String result = "";
		if (null != datestr && !"".equals(datestr) && !"NULL".equals(datestr)){
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = new Date();
			try {
				// If parsing fails, the trace is printed and date stays at the current time, so
				// delta is about zero and the label becomes "1分钟前".
				date = f.parse(datestr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long delta = new Date().getTime() - date.getTime();
			// A future timestamp gives a negative delta and also lands in this branch.
			if (delta < 1L * ONE_MINUTE) {
				result = "1分钟前";
			} else if (delta < 45 * ONE_MINUTE) {
				long minutes = toMinutes(delta);
				result = (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
			} else if (delta < 24 * ONE_HOUR) {
				long hours = toHours(delta);
				result = (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
			} else if (delta < 48 * ONE_HOUR) {
				result = "昨天";
			} else if (delta < 72 * ONE_HOUR) {
				long days = toDays(delta);
				result = (days <= 0 ? 1 : days) + ONE_DAY_AGO;
			} else {
				// A delta of three days or more shows only the year, month and day of the parsed
				// timestamp.
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
				result = sf.format(date);	
			}
		}
		return result;
	}
	
	@SuppressWarnings("unused")
	private static long toSeconds(long date) {
		return date / 1000L;
	}

	private static long toMinutes(long date) {
		return toSeconds(date) / 60L;
	}

	private static long toHours(long date) {
		return toMinutes(date) / 60L;
	}

	private static long toDays(long date) {
		return toHours(date) / 24L;
	}

	@SuppressWarnings("unused")
	private static long toMonths(long date) {
		return toDays(date) / 30L;
	}

	@SuppressWarnings("unused")
	private static long toYears(long date) {
		return toMonths(date) / 365L;
	}
}
