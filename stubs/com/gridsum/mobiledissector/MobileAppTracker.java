// Stand-in for the Gridsum mobile dissector (com.gridsum.mobiledissector, not on Maven Central):
// app usage tracking. The stand-in sends nothing.
package com.gridsum.mobiledissector;

import android.content.Context;

public class MobileAppTracker {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
