// Stand-in for the Youzan shop SDK (com.youzan.sdk): YouzanJsHandler, what a shop page asks of the
// app through the JS bridge.
package com.youzan.sdk;

public interface YouzanJsHandler {
    void onCheckUserInfo();

    void onWebReady();

    void onGetShareData(YouzanShareData data);
}
