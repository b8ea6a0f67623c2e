package com.dravovel.xlyt.components.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dravovel.xlyt.module.play.MyPlayer;

/**
 * Pauses the player while a call rings or is taken and plays on when the call is over, if the
 * call was what paused it.
 */
public class MyPhoneStateListener extends PhoneStateListener {

    private boolean pausedByCall = false;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        if (XlPlayerService.instance == null) {
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                if (XlPlayerService.instance.getState() == 1) {
                    pausedByCall = true;
                    XlPlayerService.instance.mPause();
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                if (pausedByCall) {
                    pausedByCall = false;
                    MyPlayer.getInstance().play();
                }
                break;
            default:
                break;
        }
    }
}
