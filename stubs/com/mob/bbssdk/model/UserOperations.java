// Stand-in for the forum SDK's frame (com.mob.bbssdk.model): UserOperations, a member's counts and
// profile (the key "firends" is spelled as the server sends it).
package com.mob.bbssdk.model;

import java.io.Serializable;

public class UserOperations implements Serializable {
    public int followers;
    public int firends;
    public int threads;
    public int favorites;
    public int notices;
    public String signurl;
    public User userInfo;
}
