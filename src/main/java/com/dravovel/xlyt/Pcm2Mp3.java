package com.dravovel.xlyt;

import android.util.Log;

/**
 * Encodes the raw 16-bit PCM of a voice comment into MP3 through the native LAME encoder
 * (library "mp3lame"). The native library is not part of this build: when it cannot be loaded,
 * initEncoder and encodeFile do nothing, so no MP3 file is made and the comment is sent without
 * a recording.
 */
public class Pcm2Mp3 {

    private static final String TAG = "Pcm2Mp3";
    private static boolean loaded;

    static {
        try {
            System.loadLibrary("mp3lame");
            loaded = true;
        } catch (Throwable t) {
            loaded = false;
            Log.w(TAG, "mp3lame not available: " + t);
        }
    }

    /**
     * @param numChannels number of channels of the PCM input
     * @param sampleRate  samples per second of the PCM input
     * @param bitRate     MP3 bit rate in kbit/s
     * @param mode        LAME stereo mode
     * @param quality     LAME quality, 0 best to 9 fastest
     */
    public void initEncoder(int numChannels, int sampleRate, int bitRate, int mode, int quality) {
        if (loaded) {
            nativeInitEncoder(numChannels, sampleRate, bitRate, mode, quality);
        }
    }

    /**
     * Writes the MP3 of the PCM file at sourcePath to targetPath.
     */
    public void encodeFile(String sourcePath, String targetPath) {
        if (loaded) {
            nativeEncodeFile(sourcePath, targetPath);
        }
    }

    private native void nativeInitEncoder(int numChannels, int sampleRate, int bitRate, int mode, int quality);

    private native void nativeEncodeFile(String sourcePath, String targetPath);
}
