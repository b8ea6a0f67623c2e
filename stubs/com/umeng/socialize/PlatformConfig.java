// Stand-in for Umeng share (com.umeng.socialize, not on Maven Central): PlatformConfig, the app
// keys of the share/sign-in platforms. The stand-in keeps none: no platform is reachable.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
