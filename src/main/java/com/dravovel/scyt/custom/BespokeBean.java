/*
 * Groups three result lists in one object. Each list starts empty, so its getter returns a usable
 * list until a setter passes null. Getters return the stored list and setters store the passed
 * reference, so the bean and its caller share one list.
 */
package com.dravovel.scyt.custom;

import java.util.ArrayList;
import java.util.List;

public class BespokeBean {
    /**
     * Initialized empty, like the other two lists, so callers can iterate it without a null check.
     */
    private List<BespokeListBean> bespokeListBeans = new ArrayList<>();
    private List<AlbumListBean> albumListBeans = new ArrayList<>();
    private List<LiveListBean> liveListBeans = new ArrayList<>();

    public List<BespokeListBean> getBespokeListBeans() {
        return bespokeListBeans;
    }

    public void setBespokeListBeans(List<BespokeListBean> bespokeListBeans) {
        this.bespokeListBeans = bespokeListBeans;
    }

    public List<AlbumListBean> getAlbumListBeans() {
        return albumListBeans;
    }

    public void setAlbumListBeans(List<AlbumListBean> albumListBeans) {
        this.albumListBeans = albumListBeans;
    }

    public List<LiveListBean> getLiveListBeans() {
        return liveListBeans;
    }

    public void setLiveListBeans(List<LiveListBean> liveListBeans) {
        this.liveListBeans = liveListBeans;
    }
}
