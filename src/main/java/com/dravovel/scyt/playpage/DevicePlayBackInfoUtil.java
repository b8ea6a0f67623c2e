/*
 * Fetches one device's playback information on a new thread and returns it through a
 * PlayBackListener. The listener must be set with setPlayback before getPlayInfo runs its query.
 */
package com.dravovel.scyt.playpage;

import com.hzlh.cloudbox.deviceinfo.DeviceControlImpl;
import com.hzlh.cloudbox.deviceinfo.DeviceInfoListener;
import com.hzlh.cloudbox.model.PlaybackInfo;
import com.dravovel.scyt.util.StringUtils;

/**
 * 设备回放列表信息
 */
public class DevicePlayBackInfoUtil {

    private PlayBackListener playback;

    public DevicePlayBackInfoUtil() {

    }

    public void getPlayInfo(final String devId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // When the device list is null or the id is empty, nothing is queried and the
                // listener gets no call.
                if (DeviceInfoListener.getDeviceList() != null && StringUtils.isNotEmpty(devId)) {
                    PlaybackInfo pbi = DeviceControlImpl.getInstance(devId).getPlaybackInfo();
                    // The callback runs on the background thread, not on the thread that called
                    // getPlayInfo.
                    playback.setDevicePlayInfo(pbi);
                }
            }
        }).start();
    }

    public PlayBackListener getPlayback() {
        return playback;
    }

    public void setPlayback(PlayBackListener playback) {
        this.playback = playback;
    }

    /**
     * 回调函数，把查询到的设备信息返回
     */
    public interface PlayBackListener {
        public void setDevicePlayInfo(PlaybackInfo deviceList);
    }

}
