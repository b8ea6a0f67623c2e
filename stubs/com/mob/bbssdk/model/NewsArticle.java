// Stand-in for the forum SDK's frame (com.mob.bbssdk.model): NewsArticle, an article of the news
// portal (the list gives the summary, the detail also the content).
package com.mob.bbssdk.model;

import java.io.Serializable;

public class NewsArticle implements Serializable {
    public long aid;
    public long catid;
    public String title;
    public String summary;
    public String content;
    public String author;
    public long authorId;
    public String pic;
    public long dateline;
    public int viewnum;
    public int commentnum;
    public int click1;
    public int click2;
    public int click3;
    public int click4;
    public int click5;
    public String shareurl;

    @Override
    public String toString() {
        return "NewsArticle{aid=" + aid + ", catid=" + catid + ", title=" + title + ", author=" + author + "}";
    }
}
