// Stand-in for the maker's base SDK class com.hzlh.sdk.net.HttpMap (the SDK is not published).
// Builds the parameter map of a request. MapType.SIGN adds a timestamp and an MD5 signature of the
// sorted parameters ("sign").
package com.hzlh.sdk.net;

import com.hzlh.sdk.util.CryptUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class HttpMap {

    public enum MapType {
        SIGN
    }

    public interface Action {
        void addParams(HashMap<String, String> map);
    }

    public static HashMap<String, String> getMap() {
        return new HashMap<>();
    }

    public static HashMap<String, String> getMap(Action action) {
        return getMap(null, action);
    }

    public static HashMap<String, String> getMap(MapType type, Action action) {
        HashMap<String, String> map = new HashMap<>();
        if (action != null) {
            action.addParams(map);
        }
        if (type == MapType.SIGN) {
            map.put("timestamp", String.valueOf(System.currentTimeMillis()));
            map.put("sign", sign(map));
        }
        return map;
    }

    static String sign(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(withoutNulls(map)).entrySet()) {
            if ("sign".equals(e.getKey())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return CryptUtil.md5(sb.toString());
    }

    private static Map<String, String> withoutNulls(Map<String, String> map) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }
}
