// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not on Maven Central): IWXAPI, the app's
// handle to WeChat.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();
}
