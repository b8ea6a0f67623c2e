// Stand-in for the forum SDK's frame (com.mob.bbssdk.model): Follower, a member who follows the
// one asked about.
package com.mob.bbssdk.model;

import java.io.Serializable;

public class Follower implements Serializable {
    public long uid;
    public String userName;
    public String avatar;
    public long dateline;
}
