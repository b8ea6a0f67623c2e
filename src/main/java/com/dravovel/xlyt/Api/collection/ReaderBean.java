/*
 * A reader record with an id, a name and an icon, Serializable and read only through getters. Its
 * readerId is the value that CollectionApi.getReaderInfo sends.
 */
package com.dravovel.xlyt.Api.collection;

import java.io.Serializable;

/**
 * A reader (speaker) of an album collection.
 */
public class ReaderBean implements Serializable {
    private String readerId;
    private String readerName;
    private String readerIcon;

    public String getReaderId() {
        return readerId;
    }

    public String getReaderName() {
        return readerName;
    }

    public String getReaderIcon() {
        return readerIcon;
    }
}
