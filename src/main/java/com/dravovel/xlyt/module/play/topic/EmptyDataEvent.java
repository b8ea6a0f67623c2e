package com.dravovel.xlyt.module.play.topic;

/**
 * Tells the page around TopicFragment whether the fragment has anything to show.
 */
public class EmptyDataEvent {
    private boolean showLayout;

    public boolean isShowLayout() {
        return showLayout;
    }

    public void setShowLayout(boolean showLayout) {
        this.showLayout = showLayout;
    }
}
