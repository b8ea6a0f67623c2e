/*
 * Callbacks the RTC fragments use to report queue, mute, exit and close actions.
 */
package com.dravovel.xlyt.module.live.chatroom;

public interface RTCListener{
    void applyRTC(boolean isApply);
    void switchMuteState(boolean isMute);
    void exitRTC();
    void closeRTCWindow();
    void cancelRTCQueue(boolean isOpenMic);
    void onApplyClick();
}
