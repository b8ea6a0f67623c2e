/*
 * Holds shared String constants: a set of uppercase or numeric category codes, where LISTEN and
 * PRAISE are the digit strings "5" and "3", followed by four lowercase period keys.
 */
package com.dravovel.xlyt.Api.rank;

public class RankType {
    public static final String RMB="RMB";//热门榜
    public static final String LISTEN="5";
    public static final String PRAISE="3";
    public static final String JF="JF";//积分
    public static final String QMD="QMD";
    public static  final  String XNB="XNB";
    public static final String SH="SH";

    public static final String FANS = "FANS";//粉丝

    /**
     * Period keys, running from the shortest span to the whole total.
     */
    public  static final String DAY="day";
    public  static final String WEEK="week";
    public  static final String MONTH="month";
    public  static final String TOTAL="total";

}
