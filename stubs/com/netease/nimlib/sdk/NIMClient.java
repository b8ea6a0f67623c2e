// Stand-in for the NetEase IM SDK (com.netease.nimlib, not on Maven Central): NIMClient, the SDK's
// entry point. init keeps the stored login, getService hands out the in-process stand-in services
// (com.netease.nimlib.standin.NimStandIn): no network, chat rooms live inside this process.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.standin.NimStandIn;

public class NIMClient {

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimStandIn.get().init(context, info, options);
    }

    public static StatusCode getStatus() {
        return NimStandIn.get().getStatus();
    }

    public static <T> T getService(Class<T> clazz) {
        return NimStandIn.get().getService(clazz);
    }
}
