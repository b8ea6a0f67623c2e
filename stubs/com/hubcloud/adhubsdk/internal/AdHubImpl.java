// Stand-in for the AdHub ads SDK (com.hubcloud.adhubsdk.internal): AdHubImpl, the SDK's set-up.
// The stand-in fetches no ads.
package com.hubcloud.adhubsdk.internal;

import android.content.Context;

public class AdHubImpl {

    private static final AdHubImpl instance = new AdHubImpl();

    public static AdHubImpl getInstance() {
        return instance;
    }

    public void initialize(Context context, String appId) {
    }
}
