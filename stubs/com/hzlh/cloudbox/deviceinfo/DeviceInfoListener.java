// Stand-in for the speaker ("cloud box") SDK's discovery listener (com.hzlh.cloudbox.deviceinfo.DeviceInfoListener).
// This is a device: the real one listens on the network for boxes. The stand-in finds none, so its
// listener is never told of a box; the play-back reports that the app files here (its own phone
// player's) are kept in memory and handed back by device id.
package com.hzlh.cloudbox.deviceinfo;

import android.content.Context;

import com.hzlh.cloudbox.model.SoundBoxInfo;
import com.hzlh.cloudbox.model.SoundBoxState;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoListener {

    public interface MDeviceListener {
        void retDeviceInfo(SoundBoxInfo info);

        void retDeviceState(SoundBoxState state);
    }

    private static final List<SoundBoxState> deviceList = new ArrayList<SoundBoxState>();
    private static final List<SoundBoxInfo> playInfoList = new ArrayList<SoundBoxInfo>();

    private MDeviceListener listener;

    public DeviceInfoListener(Context context) {
    }

    public void setListener(MDeviceListener listener) {
        this.listener = listener;
    }

    /** Stops listening. */
    public void closeAll() {
        listener = null;
    }

    /** The boxes found on the network: none. */
    public static List<SoundBoxState> getDeviceList() {
        return deviceList;
    }

    public static synchronized void addSoundInfoInList(SoundBoxInfo info) {
        if (info == null) {
            return;
        }
        for (int i = 0; i < playInfoList.size(); i++) {
            String id = playInfoList.get(i).getDeviceid();
            if (id != null && id.equals(info.getDeviceid())) {
                playInfoList.set(i, info);
                return;
            }
        }
        playInfoList.add(info);
    }

    public static synchronized SoundBoxInfo getCurrentPlayInfo(String deviceId) {
        if (deviceId == null) {
            return null;
        }
        for (SoundBoxInfo info : playInfoList) {
            if (deviceId.equals(info.getDeviceid())) {
                return info;
            }
        }
        return null;
    }
}
