// Stand-in for the maker's base SDK class com.hzlh.sdk.constant.Screen (the SDK is not published).
// Screen metrics in pixels, filled from DisplayMetrics when the application starts (BaseApp).
package com.hzlh.sdk.constant;

import android.content.Context;
import android.util.DisplayMetrics;

public class Screen {
    public static int width;
    public static int height;
    public static float density = 1f;
    public static float scaledDensity = 1f;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        density = dm.density;
        scaledDensity = dm.scaledDensity;
    }
}
