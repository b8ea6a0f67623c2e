// Stand-in for the forum SDK's frame (com.mob.bbssdk.utils): StringUtils.
package com.mob.bbssdk.utils;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
