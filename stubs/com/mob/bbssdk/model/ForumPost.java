// Stand-in for the forum SDK's frame (com.mob.bbssdk.model): ForumPost, one reply in a thread; a
// reply to a reply carries the quoted post as prePost.
package com.mob.bbssdk.model;

import java.io.Serializable;

public class ForumPost implements Serializable {
    public long pid;
    public long tid;
    public long fid;
    public int position;
    public String message;
    public String author;
    public long authorId;
    public String avatar;
    public long createdOn;
    public String deviceName;
    public String strPOITitle;
    public String address;
    public double lat;
    public double lon;
    public ForumPost prePost;

    @Override
    public String toString() {
        return "ForumPost{pid=" + pid + ", tid=" + tid + ", author=" + author + ", message=" + message + "}";
    }
}
