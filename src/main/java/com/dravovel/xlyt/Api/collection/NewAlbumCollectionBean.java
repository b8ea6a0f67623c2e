/*
 * Holds one collection detail reply: the collection's own info in object, its albums in albumList
 * and its readers in readerList, plus a sectionName. Fields have only getters, and any of them
 * stays null if never set.
 */
package com.dravovel.xlyt.Api.collection;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * An album collection: its head (object), its albums (one tab each) and its readers.
 */
public class NewAlbumCollectionBean extends AppBaseBean {
    private CollectionInfo object;
    private List<AlbumItem> albumList;
    private List<ReaderBean> readerList;
    /**
     * sectionName sits at the top level beside the lists, not inside CollectionInfo.
     */
    private String sectionName;

    public CollectionInfo getObject() {
        return object;
    }

    public List<AlbumItem> getAlbumList() {
        return albumList;
    }

    public List<ReaderBean> getReaderList() {
        return readerList;
    }

    public String getSectionName() {
        return sectionName;
    }

    public static class CollectionInfo {
        private String collectionId;
        private String collectionName;
        private String collectionCover;
        private String collectionIntro;

        public String getCollectionId() {
            return collectionId;
        }

        public String getCollectionName() {
            return collectionName;
        }

        public String getCollectionCover() {
            return collectionCover;
        }

        public String getCollectionIntro() {
            return collectionIntro;
        }
    }

    /**
     * An album item gives only a columnId and a columnName. That columnId is what
     * CollectionApi.getSongList sends to fetch the album's songs.
     */
    public static class AlbumItem {
        private String columnId;
        private String columnName;

        public String getColumnId() {
            return columnId;
        }

        public String getColumnName() {
            return columnName;
        }
    }
}
