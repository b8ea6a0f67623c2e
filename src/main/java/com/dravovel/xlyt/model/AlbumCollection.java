/*
 * Identifies a collection by its id string and an int type.
 */
package com.dravovel.xlyt.model;

/**
 * 专辑合集，collectionType 为1时是视频合集
 */
public class AlbumCollection {
    private String collectionId;
    /**
     * An unset collectionType is 0, so only an explicit 1 marks a video collection.
     */
    private int collectionType;

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public int getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(int collectionType) {
        this.collectionType = collectionType;
    }
}
