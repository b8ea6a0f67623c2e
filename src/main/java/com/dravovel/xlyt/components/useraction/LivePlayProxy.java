/*
 * Wraps a LivePlay tracker so that once endPlay(true) has run, every later call, including another
 * endPlay, is dropped. The ended flag is never reset, so each live playback needs a new proxy.
 */
package com.dravovel.xlyt.components.useraction;

import com.gridsum.videotracker.entity.LiveMetaInfo;
import com.gridsum.videotracker.play.LivePlay;

/**
 * 直播用户轨迹：转发给国双的 LivePlay，播放结束后不再上报
 */
public class LivePlayProxy {
    private final LivePlay livePlay;
    private boolean ended = false;

    public LivePlayProxy(LivePlay livePlay) {
        this.livePlay = livePlay;
    }

    public void beginPreparing() {
        if (!ended) {
            livePlay.beginPreparing();
        }
    }

    public void endPreparing(boolean isSuccess, LiveMetaInfo metaInfo) {
        if (!ended) {
            livePlay.endPreparing(isSuccess, metaInfo);
        }
    }

    public void onStateChanged(String state) {
        if (!ended) {
            livePlay.onStateChanged(state);
        }
    }

    public void setVisibility(boolean visible) {
        if (!ended) {
            livePlay.setVisibility(visible);
        }
    }

    /**
     * @param isEnd 为 true 时结束本次播放的上报
     */
    public void endPlay(boolean isEnd) {
        // endPlay(false) does nothing, so callers can pass a condition straight through. The flag
        // is set before forwarding, so the end is reported only once.
        if (!ended && isEnd) {
            ended = true;
            livePlay.endPlay();
        }
    }
}
