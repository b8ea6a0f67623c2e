// Stand-in for the taobao newxp (Alimama) ad SDK's listener interfaces.
package com.taobao.newxp.controller;

import android.view.View;

import com.taobao.newxp.Promoter;

public class XpListenersCenter {
    public interface WelcomeAdsListener {
        void onError(String msg);

        void onFinish();

        void onShow(View view);

        void onDataReviced(Promoter data);

        void onCountdown(int count);
    }
}
