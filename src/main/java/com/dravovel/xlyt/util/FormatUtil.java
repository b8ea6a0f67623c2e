/*
 * Formats money as strings and shortens large counts into units of ten thousand.
 */
package com.dravovel.xlyt.util;

import java.text.DecimalFormat;

public class FormatUtil {
    public static String getFormatMoney(double money) {
        // Always prints two decimals, so 3.5 prints as 3.50.
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(money);
    }

    public static String getFormatMoneyWithNoZero(double money) {
        // Optional digits drop trailing zeros, so 2.50 prints as 2.5 and 3.0 prints as 3.
        DecimalFormat format = new DecimalFormat("#.##");
        return format.format(money);
    }

    /**
     * 将数字转化为以万为单位的字符串
     */
    public static String getTenThousandNum(int num) {
        String strnum = "";
        if (num < 10000) {
            strnum = String.valueOf(num);
        } else {
            int wantmp = num / 10000;
            // The decimal is truncated, not rounded, so 12999 gives 1.2万.
            int qiantmp = (num - wantmp * 10000) / 1000;
            strnum = wantmp + "." + qiantmp + "万";
        }
        return strnum;
    }

    public static String getTenThousandNumW(int num) {
        String strnum = "";
        if (num < 10000) {
            strnum = String.valueOf(num);
        } else {
            int wantmp = num / 10000;
            int qiantmp = (num - wantmp * 10000) / 1000;
            // Works the same as getTenThousandNum but uses a w suffix.
            strnum = wantmp + "." + qiantmp + "w";
        }
        return strnum;
    }

    public static String getTenThousandNum2(long num) {
        String strnum = "";
        if (num < 10000) {
            strnum = String.valueOf(num);
        } else {
            long wantmp = num / 10000;
            long qiantmp = (num - wantmp * 10000) / 1000;
            // Keeps two truncated decimals: 123456 gives 12 ten-thousands, 3 thousands and 4
            // hundreds, printed as 12.34万.
            long qianbaitmp = (num - wantmp * 10000 - qiantmp * 1000) / 100;
            strnum = wantmp + "." + qiantmp + qianbaitmp + "万";
        }
        return strnum;
    }
}
