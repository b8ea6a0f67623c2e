/*
 * Carries a play change as an int type, a list index and the current single's id string.
 */
package com.dravovel.xlyt.events;

/**
 * 播放状态变化，index 为当前播放的位置，id 为当前单曲
 */
public class PlayUpdateEvent {
    /**
     * Both ints default to 0, so an event sent without setIndex points at the first position.
     */
    private int type;
    private int index;
    private String id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
