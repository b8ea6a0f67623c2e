package com.dravovel.xlyt.module.live.chatroom;

/**
 * EventBus event posted after an anchor is followed or unfollowed.
 */
public class FollowEvent {

    private String anchorId;
    private boolean follow;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
