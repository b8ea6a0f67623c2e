/*
 * Copies the caller's parameters, joins every key not in ignoreParams in sorted order as key=value
 * pairs, and returns the copy with the MD5 of that string added under appSign.
 */
package com.dravovel.xlyt.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求签名：参数按名字排序拼成 "k=v&k=v" 后取 MD5（调用方在参数里放时间戳，所以每次签名不同）
 */
public class ParamSignUtils {

    /**
     * @param params       参与签名的参数
     * @param ignoreParams 不参与签名的参数名，可为 null
     * @return 原参数加上签名 "appSign"
     */
    public static HashMap<String, String> signRandom(Map<String, String> params, List<String> ignoreParams) {
        HashMap<String, String> result = new HashMap<>();
        if (params != null) {
            result.putAll(params);
        }
        List<String> keys = new ArrayList<>(result.keySet());
        // Sorting fixes the order regardless of HashMap iteration, so the same parameters always
        // produce the same signed text.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // Ignored keys stay in the returned map; they are only left out of the signed string.
            if (ignoreParams != null && ignoreParams.contains(key)) {
                continue;
            }
            String value = result.get(key);
            if (sb.length() > 0) {
                sb.append('&');
            }
            // A null value signs as empty: {b=2, a=null} gives "a=&b=2".
            sb.append(key).append('=').append(value == null ? "" : value);
        }
        result.put("appSign", MD5Util.MD5(sb.toString()));
        return result;
    }
}
