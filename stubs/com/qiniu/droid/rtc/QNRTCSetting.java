// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc): QNRTCSetting, audio/video switches of a
// session.
package com.qiniu.droid.rtc;

public class QNRTCSetting {
    private boolean videoEnabled = true;
    private boolean audioEnabled = true;

    public QNRTCSetting setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
        return this;
    }

    public QNRTCSetting setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
        return this;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }
}
