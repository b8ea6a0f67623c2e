// Stand-in for the old WeChat SDK (com.tencent.mm.sdk): WXAPIFactory. The stand-in's WeChat is
// never there: registering fails and it signs nobody in.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }
        };
    }
}
