// Stand-in for the forum SDK's frame (com.mob.bbssdk.model): NewsCategory, a category of the news
// portal.
package com.mob.bbssdk.model;

import java.io.Serializable;

public class NewsCategory implements Serializable {
    public long catid;
    public String catname;
    public int articles;

    @Override
    public String toString() {
        return "NewsCategory{catid=" + catid + ", catname=" + catname + "}";
    }
}
