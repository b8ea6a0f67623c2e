// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc, not on Maven Central): QNRTCEnv, the SDK's
// one-time set-up. The stand-in has no media engine to set up.
package com.qiniu.droid.rtc;

import android.content.Context;

public class QNRTCEnv {
    public static void init(Context context) {
    }
}
