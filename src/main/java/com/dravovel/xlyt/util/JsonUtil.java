package com.dravovel.xlyt.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * This class wraps Gson instance.
 * It can be used to convert Java object to JSON format, and vice versa.
 * 
 */
public class JsonUtil {

    /**
     * A single shared Gson instance; Gson is thread-safe, so concurrent calls are fine.
     */
    private static Gson gson = new Gson();

    /**
     * calling Gson.fromJson(String, Class<T>)
     * 
     * @param response
     *            String to parse
     * @param clazz
     *            Class<T>
     * @return <T>
     */
    public static <T> T parseJson(String response, Class<T> clazz) {
        // Any parse failure is swallowed and returns null, the same result as null input, so
        // callers must null-check.
        T entity = null;
        try {
            entity = gson.fromJson(response, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * For generic targets such as a TypeToken list type. T comes from the caller's assignment and
     * is unchecked.
     */
    public static <T> T parseJson(String response, Type type) {
        T entity = null;
        try {
            entity = gson.fromJson(response, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * calling Gson.toJson(Object)
     * 
     * @param object
     *            Object
     * @return String
     */
    public static String toJson(Object object) {
        // Returns null if serialization throws.
        String response = null;
        try {
            response = gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
