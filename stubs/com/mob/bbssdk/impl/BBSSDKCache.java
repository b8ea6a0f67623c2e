// Stand-in for the forum SDK's frame (com.mob.bbssdk.impl): BBSSDKCache, the signed-in forum user
// and the session token the server gave at login (kept in memory for the process).
package com.mob.bbssdk.impl;

import com.mob.bbssdk.BBSException;
import com.mob.bbssdk.model.User;

public class BBSSDKCache {

    private static final BBSSDKCache instance = new BBSSDKCache();

    private User bufferedUser;
    private String token;

    public static BBSSDKCache getCacheInstance() {
        return instance;
    }

    /** The signed-in user, null when nobody is signed in. */
    public synchronized User getBufferedUser() throws BBSException {
        return bufferedUser;
    }

    public synchronized void setBufferedUser(User user) {
        bufferedUser = user;
    }

    public synchronized String getToken() {
        return token;
    }

    public synchronized void setToken(String token) {
        this.token = token;
    }
}
