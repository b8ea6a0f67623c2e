// Stand-in for the forum SDK's frame (com.mob.bbssdk.model): Notification, a notice for the member.
package com.mob.bbssdk.model;

import java.io.Serializable;

public class Notification implements Serializable {
    public String noid;
    public String type;
    public String note;
    public String author;
    public long authorId;
    public long dateline;
    public int isNew;
}
