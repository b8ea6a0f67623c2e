// Stand-in for the Gridsum video tracker (com.gridsum.videotracker.play): VodPlay, one tracked
// on-demand playback. The stand-in records nothing.
package com.gridsum.videotracker.play;

import com.gridsum.videotracker.entity.VideoInfo;
import com.gridsum.videotracker.entity.VodMetaInfo;
import com.gridsum.videotracker.provider.IVodInfoProvider;

public class VodPlay {

    public VodPlay(VideoInfo videoInfo, IVodInfoProvider provider) {
    }

    public void beginPreparing() {
    }

    public void endPreparing(boolean isSuccess, VodMetaInfo metaInfo) {
    }

    public void onStateChanged(String state) {
    }

    public void setVisibility(boolean visible) {
    }

    public void endPlay() {
    }
}
