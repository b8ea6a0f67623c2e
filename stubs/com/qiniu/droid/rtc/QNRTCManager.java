// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc, not on Maven Central): QNRTCManager, a
// plain stand-in without media. joinRoom/leaveRoom, publish/unpublish and subscribe answer through
// the room listener on the main thread; no other user is ever in the room and no audio flows.
package com.qiniu.droid.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class QNRTCManager {

    private QNRoomEventListener listener;
    private Handler handler;
    private QNRoomState state = QNRoomState.IDLE;
    private boolean published;
    private boolean localAudioMuted;
    private final List<String> publishingUsers = new ArrayList<>();

    public void setRoomEventListener(QNRoomEventListener listener) {
        this.listener = listener;
    }

    public void initialize(Context context, QNRTCSetting setting) {
        handler = new Handler(Looper.getMainLooper());
    }

    private void post(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }

    private void setState(final QNRoomState newState) {
        state = newState;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStateChanged(newState);
                }
            }
        });
    }

    public void joinRoom(String roomToken) {
        setState(QNRoomState.CONNECTING);
        setState(QNRoomState.CONNECTED);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onJoinedRoom();
                }
            }
        });
    }

    public void leaveRoom() {
        published = false;
        publishingUsers.clear();
        setState(QNRoomState.IDLE);
    }

    public void publish() {
        if (state != QNRoomState.CONNECTED) {
            return;
        }
        published = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocalPublished();
                }
            }
        });
    }

    public void unpublish() {
        published = false;
    }

    /** Only a user who publishes can be subscribed to; the stand-in room has none but this one. */
    public void subscribe(final String userId) {
        if (state != QNRoomState.CONNECTED || !publishingUsers.contains(userId)) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSubscribed(userId);
                }
            }
        });
    }

    public void unsubscribe(String userId) {
    }

    public void addRemoteAudioCallback(String userId, QNRemoteAudioCallback callback) {
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    /** The remote users that publish; there are none in the stand-in. */
    public List<String> getPublishingUserList() {
        return new ArrayList<>(publishingUsers);
    }

    public void destroy() {
        listener = null;
        published = false;
        state = QNRoomState.IDLE;
    }
}
