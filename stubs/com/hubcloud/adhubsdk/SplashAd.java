// Stand-in for the AdHub ads SDK (com.hubcloud.adhubsdk): SplashAd, the start-screen ad. The
// stand-in shows no ad: right after it is made it reports onAdFailedToLoad(NO_FILL) to the
// listener (on the main thread), so the caller goes on without one.
package com.hubcloud.adhubsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {

    public SplashAd(Context context, ViewGroup adContainer, final AdListener listener, String adUnitId) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
