// Stand-in for the forum SDK's frame (com.mob.bbssdk.model): NewsArticleComment, a comment on a
// news article.
package com.mob.bbssdk.model;

import java.io.Serializable;

public class NewsArticleComment implements Serializable {
    public long cid;
    public long aid;
    public long uid;
    public String username;
    public String avatar;
    public String message;
    public long dateline;
    public String deviceName;
    public String POITitle;
    public String address;
    public double lat;
    public double lon;

    @Override
    public String toString() {
        return "NewsArticleComment{cid=" + cid + ", aid=" + aid + ", username=" + username + ", message=" + message + "}";
    }
}
