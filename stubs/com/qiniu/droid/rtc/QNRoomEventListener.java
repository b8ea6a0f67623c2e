// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc): QNRoomEventListener, the room events.
package com.qiniu.droid.rtc;

import com.qiniu.droid.rtc.model.QNAudioDevice;

public interface QNRoomEventListener {
    void onJoinedRoom();

    void onLocalPublished();

    void onSubscribed(String userId);

    void onRemotePublished(String userId, boolean hasAudio, boolean hasVideo);

    QNRemoteSurfaceView onRemoteStreamAdded(String userId, boolean isAudioEnabled, boolean isVideoEnabled,
                                            boolean isAudioMuted, boolean isVideoMuted);

    void onRemoteStreamRemoved(String userId);

    void onRemoteUserJoined(String userId);

    void onRemoteUserLeaved(String userId);

    void onRemoteUnpublished(String userId);

    void onRemoteMute(String userId, boolean isAudioMuted, boolean isVideoMuted);

    void onStateChanged(QNRoomState state);

    void onError(int errorCode, String description);

    void onStatisticsUpdated(QNStatisticsReport report);

    void onUserKickedOut(String userId);

    void onAudioRouteChanged(QNAudioDevice routing);

    void onCreateMergeJobSuccess(String mergeJobId);
}
