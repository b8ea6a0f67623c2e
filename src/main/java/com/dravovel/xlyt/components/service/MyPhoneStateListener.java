/*
 * Pauses the player service when a call rings or is answered, and resumes it when the line goes
 * idle, but only if this listener did the pausing. pausedByCall carries that fact between
 * callbacks, so playback that was not running before the call is not started afterwards.
 */
package com.dravovel.xlyt.components.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 来电时暂停播放，挂断后恢复来电前正在进行的播放
 */
public class MyPhoneStateListener extends PhoneStateListener {
    private boolean pausedByCall = false;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Events are ignored while no service instance exists. A pause recorded earlier stays set
        // until an idle state arrives while the service is present.
        XlPlayerService service = XlPlayerService.instance;
        if (service == null) {
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                if (service.getState() == 1) {
                    pausedByCall = true;
                    service.mPause();
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                if (pausedByCall) {
                    pausedByCall = false;
                    // Resuming calls mPlay with the service's current URL rather than a separate
                    // resume call.
                    service.mPlay(service.getCurPlayUrl());
                }
                break;
            default:
                break;
        }
    }
}
