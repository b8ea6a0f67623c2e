// Stand-in for the forum SDK's frame (com.mob.bbssdk.model): NewsLikeReturn, an article's five
// reaction counts after a like.
package com.mob.bbssdk.model;

import java.io.Serializable;

public class NewsLikeReturn implements Serializable {
    public int click1;
    public int click2;
    public int click3;
    public int click4;
    public int click5;
}
