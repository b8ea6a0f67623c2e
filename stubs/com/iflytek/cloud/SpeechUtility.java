// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): SpeechUtility, the SDK's set-up with
// the app id. The stand-in has no speech engine.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
