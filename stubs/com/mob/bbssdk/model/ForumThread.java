// Stand-in for the forum SDK's frame (com.mob.bbssdk.model): ForumThread, one thread of a forum.
package com.mob.bbssdk.model;

import java.io.Serializable;

public class ForumThread implements Serializable {
    public long tid;
    public long fid;
    public String forumName;
    public String subject;
    public String message;
    public String summary;
    public String author;
    public long authorId;
    public String avatar;
    public long createdOn;
    public long lastPost;
    public int replies;
    public int views;
    public int digest;
    public int displayOrder;
    public String deviceName;

    @Override
    public String toString() {
        return "ForumThread{tid=" + tid + ", fid=" + fid + ", subject=" + subject + ", author=" + author + "}";
    }
}
