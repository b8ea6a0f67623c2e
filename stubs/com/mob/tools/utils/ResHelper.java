// Stand-in for MobTech tools (com.mob.tools.utils, not on Maven Central): ResHelper, the casts the
// forum SDK reads its JSON maps with, and resource lookup by name.
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {

    /** obj as whatever type the caller expects (a ClassCastException shows up at the caller). */
    @SuppressWarnings("unchecked")
    public static <T> T forceCast(Object obj) {
        return (T) obj;
    }

    /**
     * obj as the type of defValue, or defValue when obj is null. Numbers are converted between
     * Integer, Long, Double, Float, Short and Byte (JSON numbers may come as any of them), numeric
     * text is parsed, and anything becomes its text when a String is wanted.
     */
    @SuppressWarnings("unchecked")
    public static <T> T forceCast(Object obj, T defValue) {
        if (obj == null) {
            return defValue;
        }
        if (defValue == null || defValue.getClass().isInstance(obj)) {
            return (T) obj;
        }
        try {
            if (defValue instanceof String) {
                return (T) String.valueOf(obj);
            }
            if (defValue instanceof Boolean) {
                if (obj instanceof Number) {
                    return (T) Boolean.valueOf(((Number) obj).intValue() != 0);
                }
                return (T) Boolean.valueOf(String.valueOf(obj));
            }
            if (defValue instanceof Number) {
                Number number;
                if (obj instanceof Number) {
                    number = (Number) obj;
                } else if (obj instanceof Boolean) {
                    number = ((Boolean) obj) ? 1 : 0;
                } else {
                    number = Double.valueOf(String.valueOf(obj).trim());
                }
                if (defValue instanceof Integer) {
                    return (T) Integer.valueOf(number.intValue());
                } else if (defValue instanceof Long) {
                    return (T) Long.valueOf(number.longValue());
                } else if (defValue instanceof Double) {
                    return (T) Double.valueOf(number.doubleValue());
                } else if (defValue instanceof Float) {
                    return (T) Float.valueOf(number.floatValue());
                } else if (defValue instanceof Short) {
                    return (T) Short.valueOf(number.shortValue());
                } else if (defValue instanceof Byte) {
                    return (T) Byte.valueOf(number.byteValue());
                }
            }
        } catch (NumberFormatException e) {
            return defValue;
        }
        return (T) obj;
    }

    /** The id resource called name in the app's package, 0 when there is none. */
    public static int getIdRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
