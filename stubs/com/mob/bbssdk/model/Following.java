// Stand-in for the forum SDK's frame (com.mob.bbssdk.model): Following, a member whom the one asked
// about follows.
package com.mob.bbssdk.model;

import java.io.Serializable;

public class Following implements Serializable {
    public long followuid;
    public String fusername;
    public String avatar;
    public long dateline;
}
