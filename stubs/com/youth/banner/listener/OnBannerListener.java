// Stand-in for Banner 1.x (com.youth.banner, not served on Maven Central): OnBannerListener, told
// which picture was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
