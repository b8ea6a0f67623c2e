// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc): states of a room connection.
package com.qiniu.droid.rtc;

public enum QNRoomState {
    IDLE, CONNECTING, CONNECTED, RECONNECTING
}
