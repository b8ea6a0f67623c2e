// Stand-in for the Gridsum video tracker (com.gridsum.videotracker.play): LivePlay, one tracked
// live playback. The stand-in records nothing.
package com.gridsum.videotracker.play;

import com.gridsum.videotracker.entity.LiveMetaInfo;
import com.gridsum.videotracker.entity.VideoInfo;
import com.gridsum.videotracker.provider.ILiveInfoProvider;

public class LivePlay {

    public LivePlay(VideoInfo videoInfo, ILiveInfoProvider provider) {
    }

    public void beginPreparing() {
    }

    public void endPreparing(boolean isSuccess, LiveMetaInfo metaInfo) {
    }

    public void onStateChanged(String state) {
    }

    public void setVisibility(boolean visible) {
    }

    public void endPlay() {
    }
}
