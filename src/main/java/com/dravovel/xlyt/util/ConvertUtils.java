/*
 * Formats numbers for display: money with two decimals, byte counts as KB or MB, and count strings
 * of 10000 or more as a one-decimal value in units of 万.
 */
package com.dravovel.xlyt.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ConvertUtils {

    public static String doubleToString(double money) {
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(money);
    }

    /**
     * 获取文件大小
     * @param size
     * @return
     */
    public static String getPrintSize(long size) {
        BigDecimal filesize = new BigDecimal(size);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        // Sizes are rounded up to two decimals, and only a value above 1 MB uses MB. So exactly
        // 1048576 bytes prints as 1024.0KB, and 500 bytes prints as 0.49KB.
        float returnValue = filesize.divide(megabyte, 2,
                BigDecimal.ROUND_UP).floatValue();
        if (returnValue > 1)
            return (returnValue + "MB");
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        return (returnValue + "KB");
    }

    public static String getFormatNumString(String secncount) {
        if (!TextUtils.isEmpty(secncount)) {
            int waitcount = 0;
            try {
                // An unparsable string leaves waitcount at 0, so the input is returned unchanged.
                waitcount = Integer.parseInt(secncount);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (waitcount >= 10000) {
                int wantmp = waitcount / 10000;
                // Thousands are rounded up: 12345 gives 1.3万. For 19500 the thousands digit
                // becomes 10, which carries over to give 2.0万.
                int qiantmp = (waitcount - wantmp * 10000 + 999) / 1000;
                if (qiantmp == 10) {
                    wantmp++;
                    qiantmp = 0;
                }
                if (waitcount - (wantmp * 10000) == 0) {
                    qiantmp = 0;
                }
                secncount = wantmp + "." + qiantmp + "万";
            }
        } else {
            secncount = "";
        }
        return secncount;
    }
}
