/*
 * Converts between backend time strings, Dates, epoch milliseconds and display text. String inputs
 * mostly go through parse, which tries only the pattern whose length matches the trimmed input and
 * parses it strictly, so unreadable input becomes null and each public method maps that to its own
 * fallback: true, false, 0, or the input itself. Duration formatters work on whole seconds clamped
 * at zero; display and countdown methods compare against the device clock in the default time
 * zone.
 */
package com.dravovel.xlyt.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间工具。后台时间均为 "yyyy-MM-dd HH:mm:ss" 格式的字符串。
 */
public class TimerUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Length selects the pattern: 19 characters try the full form, 16 the minute form, 10 the date
     * form, 8 HH:mm:ss and 5 HH:mm; any other length returns null without parsing.
     */
    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        time = time.trim();
        String[] patterns = {FULL, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "HH:mm:ss", "HH:mm"};
        for (String p : patterns) {
            if (time.length() != p.length()) {
                continue;
            }
            try {
                SimpleDateFormat format = new SimpleDateFormat(p, Locale.CHINA);
                // Non-lenient parsing rejects out-of-range fields such as hour 25 instead of
                // rolling them over; clock-only patterns yield a time on the epoch day.
                format.setLenient(false);
                return format.parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * 开始日期不晚于结束日期时返回true
     */
    public static boolean compareTime(String start, String end) {
        Date s = parse(start);
        Date e = parse(end);
        if (s == null || e == null) {
            // Unparsable input on either side counts as in order.
            return true;
        }
        return !s.after(e);
    }

    /**
     * 秒数转为 "HH:mm:ss"，超过一天时前面加上天数
     */
    public static String douToTime(double seconds) {
        // The fraction is dropped and negatives clamp to 0; 90061 s gives day 1, hour 1, min 1,
        // sec 1, i.e. "1天01:01:01".
        long total = (long) seconds;
        if (total < 0) {
            total = 0;
        }
        long day = total / (24 * 3600);
        long hour = total % (24 * 3600) / 3600;
        long min = total % 3600 / 60;
        long sec = total % 60;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, sec);
        return day > 0 ? day + "天" + time : time;
    }

    /**
     * 距离某个时间的剩余时长
     */
    public static String douToTime(String time) {
        // A past or unparsable time yields "00:00:00", since both reach douToTime as zero or less.
        return douToTime(getTimeLeft(time));
    }

    /**
     * 距离某个时间还剩的秒数，时间已过为负数
     */
    public static double getTimeLeft(String time) {
        return getTimeLeftLong(time) / 1000d;
    }

    /**
     * 距离某个时间还剩的毫秒数，时间已过为负数
     */
    public static long getTimeLeftLong(String time) {
        Date date = parse(time);
        if (date == null) {
            // An unparsable time gives 0, the same value as a time exactly now.
            return 0;
        }
        return date.getTime() - System.currentTimeMillis();
    }

    /**
     * 今天的某个时刻（"HH:mm:ss" 或完整时间）距现在的毫秒数
     */
    public static long getTodayTimeLeft(String time) {
        if (time == null) {
            return 0;
        }
        String clock = time.trim();
        // Longer input keeps only its last 8 characters, so a full timestamp keeps its clock part;
        // shorter input such as "HH:mm" parses as it is.
        if (clock.length() > 8) {
            clock = clock.substring(clock.length() - 8);
        }
        Date date = parse(clock);
        if (date == null) {
            return 0;
        }
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        Calendar now = Calendar.getInstance();
        Calendar today = (Calendar) now.clone();
        // Only hour, minute and second are copied onto today's date, so the result turns negative
        // once that clock time has passed today.
        today.set(Calendar.HOUR_OF_DAY, target.get(Calendar.HOUR_OF_DAY));
        today.set(Calendar.MINUTE, target.get(Calendar.MINUTE));
        today.set(Calendar.SECOND, target.get(Calendar.SECOND));
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis() - now.getTimeInMillis();
    }

    /**
     * 时间是否还未到
     */
    public static boolean isFuture(String time) {
        Date date = parse(time);
        return date != null && date.getTime() > System.currentTimeMillis();
    }

    /**
     * 当前时间是否在两个时间之间
     */
    public static boolean isDuringTime(String start, String end) {
        Date s = parse(start);
        Date e = parse(end);
        if (s == null || e == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Both bounds are inclusive.
        return now >= s.getTime() && now <= e.getTime();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 取出 "HH:mm"
     */
    public static String getHoursMinutes(String time) {
        Date date = parse(time);
        if (date == null) {
            // Unparsable input is returned unchanged, null as "".
            return time == null ? "" : time;
        }
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 发布时间显示：刚刚、N分钟前、N小时前、昨天、月-日、年-月-日
     */
    public static String getFormatTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        // A future time gives a negative diff and so shows as just now.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60 * 1000) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000) {
            return diff / (60 * 1000) + "分钟前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Hours are shown only while the day-of-year still matches today; 3 hours ago but before
        // midnight falls through to the yesterday check.
        if (diff < 24 * 60 * 60 * 1000 && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return diff / (60 * 60 * 1000) + "小时前";
        }
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Comparing year and day of year keeps the check right across the new-year boundary.
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 秒数转为 "mm:ss"，满一小时为 "HH:mm:ss"
     */
    public static String intToTime(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // 3725 s gives hour 1, min 2, sec 5, "01:02:05"; 125 s gives "02:05".
        int hour = seconds / 3600;
        int min = seconds % 3600 / 60;
        int sec = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, sec);
        }
        return String.format(Locale.CHINA, "%02d:%02d", min, sec);
    }

    /**
     * 秒数转为 "HH:mm:ss"
     */
    public static String stringToTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Hours are not wrapped at 24: 90000 s gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 毫秒时间戳转为 "yyyy-MM-dd HH:mm"
     */
    public static String ms2Time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
    }

    /**
     * 毫秒时间戳字符串转为 "yyyy-MM-dd HH:mm"，不是数字时原样返回
     */
    public static String ms2Time(String ms) {
        if (ms == null) {
            return "";
        }
        try {
            // The string is trimmed before parsing, but a non-number is returned untrimmed.
            return ms2Time(Long.parseLong(ms.trim()));
        } catch (NumberFormatException e) {
            return ms;
        }
    }

    /**
     * 日期所在周（周一至周日）的七天，"yyyy-MM-dd"
     */
    public static List<String> getWeeksByDate(Date date) {
        List<String> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // Sunday moves back six days so weeks start on Monday; other days move by MONDAY minus the
        // day, e.g. Wednesday (4) gives -2.
        int offset = dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek;
        c.add(Calendar.DAY_OF_MONTH, offset);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (int i = 0; i < 7; i++) {
            list.add(format.format(c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * 当前时间 "HH:mm"
     */
    public static String getFormatHourMin() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * 当前日期和星期，如 "3月5日 星期一"
     */
    public static String getDateWeek() {
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes WEEKS from its Sunday
        // entry.
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(c.getTime()) + " " + WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
