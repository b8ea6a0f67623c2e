// Stand-in for the forum SDK's frame (com.mob.bbssdk.utils): RspMapHelper, typed reads of one
// response map (a null map reads as empty).
package com.mob.bbssdk.utils;

import com.mob.tools.utils.ResHelper;

import java.util.Map;

public class RspMapHelper {

    private final Map map;

    public RspMapHelper(Map map) {
        this.map = map;
    }

    private Object get(String key) {
        return map == null ? null : map.get(key);
    }

    /** The value as text, null when missing. */
    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** The value as a whole number, 0 when missing or not a number. */
    public int getInteger(String key) {
        return ResHelper.forceCast(get(key), 0);
    }
}
