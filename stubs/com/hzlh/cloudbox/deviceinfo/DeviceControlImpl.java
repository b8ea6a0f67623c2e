// Stand-in for the speaker ("cloud box") SDK's remote control of one box (com.hzlh.cloudbox.deviceinfo.DeviceControlImpl).
// This is a device: no box answers here, so every command reports failure (false) and a play-back
// query reports an idle box.
package com.hzlh.cloudbox.deviceinfo;

import com.hzlh.cloudbox.model.PlaybackInfo;
import com.hzlh.cloudbox.model.SoundBoxState;

import java.util.HashMap;
import java.util.Map;

public class DeviceControlImpl {

    private static final Map<String, DeviceControlImpl> instances = new HashMap<String, DeviceControlImpl>();

    private final String deviceId;

    private DeviceControlImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    public static synchronized DeviceControlImpl getInstance(String deviceId) {
        DeviceControlImpl impl = instances.get(deviceId);
        if (impl == null) {
            impl = new DeviceControlImpl(deviceId);
            instances.put(deviceId, impl);
        }
        return impl;
    }

    public boolean play(String url) {
        return false;
    }

    public boolean playSpecial(String providerCode, String providerName, String columnId, String columnName,
                               String songsJson, int index, int position, String songCount) {
        return false;
    }

    public boolean playDingyueSpecial(String channelId, int index, int position) {
        return false;
    }

    public boolean pause() {
        return false;
    }

    public boolean playpause() {
        return false;
    }

    public boolean nextItem() {
        return false;
    }

    public boolean prevItem() {
        return false;
    }

    public boolean repeatList() {
        return false;
    }

    public boolean repeatSingle() {
        return false;
    }

    public boolean seekPercentage(double percentage) {
        return false;
    }

    public boolean setVolume(int volume) {
        return false;
    }

    public boolean setChannelSync() {
        return false;
    }

    /** The box's firmware upgrade state; 0 = unknown (no box answered). */
    public int checkUpgradeState_my(SoundBoxState state) {
        return 0;
    }

    public boolean checkUpgrade_my(String firmwareUrl) {
        return false;
    }

    /** An idle box: nothing playing. */
    public PlaybackInfo getPlaybackInfo() {
        return new PlaybackInfo();
    }
}
