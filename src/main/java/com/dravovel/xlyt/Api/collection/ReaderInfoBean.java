/*
 * Wraps one ReaderInfo in object as the reply to CollectionApi.getReaderInfo. object stays null if
 * never set, so check it before reading the id, name or introduction.
 */
package com.dravovel.xlyt.Api.collection;

import com.dravovel.xlyt.model.AppBaseBean;

/**
 * A reader's introduction; introduce is HTML.
 */
public class ReaderInfoBean extends AppBaseBean {
    private ReaderInfo object;

    public ReaderInfo getObject() {
        return object;
    }

    public static class ReaderInfo {
        private String readerId;
        private String readerName;
        private String introduce;

        public String getReaderId() {
            return readerId;
        }

        public String getReaderName() {
            return readerName;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
