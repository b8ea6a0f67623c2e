// Stand-in for the forum SDK's frame (com.mob.bbssdk.api): APIPlugin, the switch to a forum
// plugin server. Plugin mode stays off in the stand-in: every call goes to the base server.
package com.mob.bbssdk.api;

public class APIPlugin {

    private static boolean enablePluginMode;
    private static String pluginServerUrl;

    public static boolean isEnablePluginMode() {
        return enablePluginMode;
    }

    public static String getPluginServerUrl() {
        return pluginServerUrl;
    }
}
