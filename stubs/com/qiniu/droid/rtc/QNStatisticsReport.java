// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc): QNStatisticsReport, a stream's statistics.
// The stand-in has no streams, so it never makes one.
package com.qiniu.droid.rtc;

public class QNStatisticsReport {
    public String userId;
}
