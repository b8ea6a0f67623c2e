// Stand-in for the AdHub ads SDK (com.hubcloud.adhubsdk, not on Maven Central): AdListener, told
// what became of an ad.
package com.hubcloud.adhubsdk;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdShown() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
