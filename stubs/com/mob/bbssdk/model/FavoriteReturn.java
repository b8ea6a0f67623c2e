// Stand-in for the forum SDK's frame (com.mob.bbssdk.model): FavoriteReturn, the favourite record
// made by favouriting a thread.
package com.mob.bbssdk.model;

import java.io.Serializable;

public class FavoriteReturn implements Serializable {
    public int favid;
    public int id;
    public int theid;
    public int spaceuid;
    public int dateline;
    public String idtype;
    public String icon;
    public String description;
    public String title;
    public String type;
    public String url;
}
