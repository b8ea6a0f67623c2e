// Stand-in for the maker's base SDK class com.hzlh.sdk.util.ScreenUtils (the SDK is not
// published). dp to pixel conversion with the density that BaseApp read at start.
package com.hzlh.sdk.util;

import com.hzlh.sdk.constant.Screen;

public class ScreenUtils {

    public static int dip2px(float dp) {
        return (int) (dp * Screen.density + 0.5f);
    }
}
