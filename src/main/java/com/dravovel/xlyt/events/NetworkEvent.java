/*
 * Carries the new network state as an int; an unset event reads as 0, no network.
 */
package com.dravovel.xlyt.events;

/**
 * 网络变化：0 无网络，2 Wi-Fi，3 移动网络
 */
public class NetworkEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
