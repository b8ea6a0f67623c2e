package com.dravovel.xlyt.module.shortAudio;

/**
 * The short audio at index was taken out of the shared list (the user disliked it).
 */
public class ShortAudioDeleteEvent {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
