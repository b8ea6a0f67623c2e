// Stand-in for Umeng share (com.umeng.socialize, not on Maven Central): PlatformConfig, the app keys
// of the share platforms. The stand-in only keeps them.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String> keys = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        keys.put("weixin", appId);
    }

    public static void setQQZone(String appId, String appKey) {
        keys.put("qq", appId);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        keys.put("sina", appKey);
    }
}
