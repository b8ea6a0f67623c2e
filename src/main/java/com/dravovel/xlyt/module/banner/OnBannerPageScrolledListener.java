package com.dravovel.xlyt.module.banner;

/**
 * Told the colour of the banner slide being shown while the banner scrolls.
 */
public interface OnBannerPageScrolledListener {
    void onPageScrolled(int color, boolean showBannerColor);
}
