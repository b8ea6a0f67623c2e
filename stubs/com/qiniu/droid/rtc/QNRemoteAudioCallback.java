// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc): QNRemoteAudioCallback, raw audio of a
// remote user. The stand-in carries no media, so it is never called.
package com.qiniu.droid.rtc;

import java.nio.ByteBuffer;

public interface QNRemoteAudioCallback {
    void onRemoteAudioAvailable(String userId, ByteBuffer audioData, int size, int bitsPerSample,
                                int sampleRate, int numberOfChannels);
}
