/*
 * Response of the room token request: the token is one level down, in the nested RoomTokenBean
 * held by object, which is null until it is set or parsed.
 */
package com.dravovel.xlyt.Api.rtc;

import com.hzlh.sdk.net.BaseBean;

/**
 * 连麦房间token
 */
public class RTCRoomTokenBean extends BaseBean {
    private RoomTokenBean object;

    public RoomTokenBean getObject() {
        return object;
    }

    public void setObject(RoomTokenBean object) {
        this.object = object;
    }

    public static class RoomTokenBean {
        private String roomToken;

        public String getRoomToken() {
            return roomToken;
        }

        public void setRoomToken(String roomToken) {
            this.roomToken = roomToken;
        }
    }
}
