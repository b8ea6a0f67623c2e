/*
 * Models one channel's content on two levels: con holds the columns, and each column holds its
 * albums in albumDetailList. Every value is a String behind a getter, and either list can be null,
 * so code that walks the nesting checks both levels.
 */
package com.dravovel.xlyt.Api.classify;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * The content of one classification channel: columns (album types), each with its albums.
 */
public class OldClassificationBean extends AppBaseBean {
    private List<columnItem> con;

    public List<columnItem> getCon() {
        return con;
    }

    /**
     * atypeId and atypeName belong to the column itself, and all albums in albumDetailList sit
     * under that one column.
     */
    public static class columnItem {
        private String atypeId;
        private String atypeName;
        private List<albumDetailItem> albumDetailList;

        public String getAtypeId() {
            return atypeId;
        }

        public String getAtypeName() {
            return atypeName;
        }

        public List<albumDetailItem> getAlbumDetailList() {
            return albumDetailList;
        }

        /**
         * An album entry holds ids, a name, a logo and a playUrl as Strings. None of them are
         * checked here, so empty or null values reach the caller unchanged.
         */
        public static class albumDetailItem {
            private String albumId;
            private String albumName;
            private String albumLogo;
            private String providerId;
            private String playUrl;

            public String getAlbumId() {
                return albumId;
            }

            public String getAlbumName() {
                return albumName;
            }

            public String getAlbumLogo() {
                return albumLogo;
            }

            public String getProviderId() {
                return providerId;
            }

            public String getPlayUrl() {
                return playUrl;
            }
        }
    }
}
