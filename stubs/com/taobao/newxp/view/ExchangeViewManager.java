// Stand-in for the taobao newxp (Alimama) ad SDK's view manager. It shows no ad: a welcome ad
// request reports an error and finishes at once (on the main thread).
package com.taobao.newxp.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taobao.newxp.controller.XpListenersCenter;

public class ExchangeViewManager {
    public ExchangeViewManager(Context context) {
    }

    public void addWelcomeAds(String slotId, final XpListenersCenter.WelcomeAdsListener listener, int countdownInterval, int duration) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError("no ad");
                listener.onFinish();
            }
        });
    }
}
