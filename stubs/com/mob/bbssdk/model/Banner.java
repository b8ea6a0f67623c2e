// Stand-in for the forum SDK's frame (com.mob.bbssdk.model): Banner, a picture slide of the forum
// or news portal and what it leads to (link, thread, forum or article id, all as text).
package com.mob.bbssdk.model;

import java.io.Serializable;

public class Banner implements Serializable {
    public String picture;
    public String title;
    public String btype;
    public String link;
    public String tid;
    public String fid;
    public String aid;

    @Override
    public String toString() {
        return "Banner{title=" + title + ", btype=" + btype + "}";
    }
}
