// Stand-in for the maker's base SDK class com.hzlh.sdk.util.DateUtil (the SDK is not published).
// Date formatting with SimpleDateFormat in the default time zone.
package com.hzlh.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtil {
    private static final Pattern HOUR_MINUTE = Pattern.compile("(\\d{1,2}):(\\d{2})");

    /** "yyyy-MM-dd". */
    public static String getYMD(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /** "HH:mm:ss". */
    public static String getTime(Date date) {
        return format(date, "HH:mm:ss");
    }

    /** The current time in the given pattern. */
    public static String getNowDateStr(String pattern) {
        return format(new Date(), pattern);
    }

    /** "HH:mm" of a time such as "20:30:00" or "2019-05-01 20:30:00"; the text itself if none. */
    public static String getHourMinute(String time) {
        if (time == null) {
            return "";
        }
        Matcher m = HOUR_MINUTE.matcher(time);
        if (!m.find()) {
            return time;
        }
        String h = m.group(1);
        return (h.length() == 1 ? "0" + h : h) + ":" + m.group(2);
    }

    /** True when time1 is later than time2, both read with pattern; false if either is unreadable. */
    public static boolean compareTime(String time1, String time2, String pattern) {
        if (time1 == null || time2 == null) {
            return false;
        }
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return f.parse(time1).getTime() > f.parse(time2).getTime();
        } catch (ParseException e) {
            return false;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date == null ? new Date() : date);
    }
}
