// Stand-in for the forum SDK's frame (com.mob.bbssdk.model): ForumForum, one forum (board).
package com.mob.bbssdk.model;

import java.io.Serializable;

public class ForumForum implements Serializable {
    public long fid;
    public String type;
    public String name;
    public int displayOrder;
    public String description;
    public String forumPic;
    public String forumBigPic;
    public int allowAnonymous;
    public int fup;
    public String groupName;
    public int todayposts;

    @Override
    public String toString() {
        return "ForumForum{fid=" + fid + ", name=" + name + ", todayposts=" + todayposts + "}";
    }
}
