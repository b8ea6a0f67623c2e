package com.dravovel.xlyt.module.mine.subscribe;

/**
 * EventBus event posted after an album or a column is subscribed or unsubscribed, so that other
 * screens can update their subscribe buttons and counts.
 */
public class SubscribeEvent {

    private boolean addAlbum;
    private boolean removeAlbum;
    private boolean addColumn;
    private boolean removeColumn;

    public boolean isAddAlbum() {
        return addAlbum;
    }

    public void setAddAlbum(boolean addAlbum) {
        this.addAlbum = addAlbum;
    }

    public boolean isRemoveAlbum() {
        return removeAlbum;
    }

    public void setRemoveAlbum(boolean removeAlbum) {
        this.removeAlbum = removeAlbum;
    }

    public boolean isAddColumn() {
        return addColumn;
    }

    public void setAddColumn(boolean addColumn) {
        this.addColumn = addColumn;
    }

    public boolean isRemoveColumn() {
        return removeColumn;
    }

    public void setRemoveColumn(boolean removeColumn) {
        this.removeColumn = removeColumn;
    }
}
