// Stand-in for the forum SDK's frame (com.mob.bbssdk.model): FavoriteThread, a thread in the
// member's favourites.
package com.mob.bbssdk.model;

import java.io.Serializable;

public class FavoriteThread implements Serializable {
    public long favid;
    public long tid;
    public long fid;
    public String title;
    public String author;
    public long dateline;
}
