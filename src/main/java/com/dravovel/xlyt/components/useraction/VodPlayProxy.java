/*
 * Guards a VodPlay tracker. Calls pass through until endPlay is called with true; after that the
 * ended flag, which is never cleared, drops every call. One proxy therefore covers a single
 * on-demand playback.
 */
package com.dravovel.xlyt.components.useraction;

import com.gridsum.videotracker.entity.VodMetaInfo;
import com.gridsum.videotracker.play.VodPlay;

/**
 * 点播用户轨迹：转发给国双的 VodPlay，播放结束后不再上报
 */
public class VodPlayProxy {
    private final VodPlay vodPlay;
    private boolean ended = false;

    public VodPlayProxy(VodPlay vodPlay) {
        this.vodPlay = vodPlay;
    }

    public void beginPreparing() {
        if (!ended) {
            vodPlay.beginPreparing();
        }
    }

    public void endPreparing(boolean isSuccess, VodMetaInfo metaInfo) {
        if (!ended) {
            vodPlay.endPreparing(isSuccess, metaInfo);
        }
    }

    public void onStateChanged(String state) {
        if (!ended) {
            vodPlay.onStateChanged(state);
        }
    }

    public void setVisibility(boolean visible) {
        if (!ended) {
            vodPlay.setVisibility(visible);
        }
    }

    /**
     * @param isEnd 为 true 时结束本次播放的上报
     */
    public void endPlay(boolean isEnd) {
        // A false argument is a no-op. Setting ended before forwarding means vodPlay.endPlay runs
        // at most once per proxy.
        if (!ended && isEnd) {
            ended = true;
            vodPlay.endPlay();
        }
    }
}
