// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc.model): the audio outputs.
package com.qiniu.droid.rtc.model;

public enum QNAudioDevice {
    SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE
}
