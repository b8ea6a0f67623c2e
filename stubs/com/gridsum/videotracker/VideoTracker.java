// Stand-in for the Gridsum video tracker (com.gridsum.videotracker, not on Maven Central):
// VideoTracker. The stand-in reports nothing; the plays it makes record nothing.
package com.gridsum.videotracker;

import android.content.Context;

import com.gridsum.videotracker.entity.VideoInfo;
import com.gridsum.videotracker.play.LivePlay;
import com.gridsum.videotracker.play.VodPlay;
import com.gridsum.videotracker.provider.ILiveInfoProvider;
import com.gridsum.videotracker.provider.IVodInfoProvider;

public class VideoTracker {

    private static VideoTracker instance;

    public static synchronized VideoTracker getInstance(String gvdId, String gsdId, Context context) {
        if (instance == null) {
            instance = new VideoTracker();
        }
        return instance;
    }

    public static void setMfrs(String mfrs) {
    }

    public static void setDevice(String device) {
    }

    public static void setChip(String chip) {
    }

    public VodPlay newVodPlay(VideoInfo videoInfo, IVodInfoProvider provider) {
        return new VodPlay(videoInfo, provider);
    }

    public LivePlay newLivePlay(VideoInfo videoInfo, ILiveInfoProvider provider) {
        return new LivePlay(videoInfo, provider);
    }
}
