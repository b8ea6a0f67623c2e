/*
 * Models one page of radio stations: con lists the stations and four ints give paging figures.
 * Each station is a Con with ids, a name, a click count, logo and play URLs, type strings and a
 * switch status, all as strings. Each Con also has a nested LiveBean held in its own field, also
 * named con, carrying an id, a name, an anchorperson string and a logo list. The name con thus
 * means a list at the top level and a single LiveBean inside each station.
 */
package com.dravovel.xlyt.Api.radio;

import com.hzlh.sdk.net.BaseBean;
import com.dravovel.xlyt.model.ImgListBean;

import java.util.List;

public class RadioModel extends BaseBean {

    /**
     * Null until setCon is called; the setter stores the given list itself without copying.
     */
    private List<Con> con;
    /**
     * The paging counters are plain ints defaulting to 0, so an unset model reads as page 0 of 0.
     * Nothing here checks that currentPage stays within totalPage.
     */
    private int totalPage;
    private int count;
    private int currentPage;
    private int perPage;

    public List<Con> getCon() {
        return con;
    }

    public void setCon(List<Con> con) {
        this.con = con;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPerPage() {
        return perPage;
    }

    public static class Con {
        private String columnRoomId;
        private String broadCastId;
        private String broadCastName;
        /**
         * The click count is a String, so numeric comparison or sorting needs parsing first.
         */
        private String clickCount;
        private String logoUrl;
        /**
         * Defaults to an empty string, so comparing getModelType() against a literal does not meet
         * null before a value is set. setModelType(null) still makes it null.
         */
        private String modelType = "";
        private String playUrl;
        private String radioId;
        private String switchStatus;
        /**
         * Holds a single LiveBean, not a list, despite sharing the name of the outer list field.
         * It is null until setCon is called on this station.
         */
        private LiveBean con;
        private String interactiveModelType;

        public String getColumnRoomId() {
            return columnRoomId;
        }

        public void setColumnRoomId(String columnRoomId) {
            this.columnRoomId = columnRoomId;
        }

        public String getInteractiveModelType() {
            return interactiveModelType;
        }

        public void setInteractiveModelType(String interactiveModelType) {
            this.interactiveModelType = interactiveModelType;
        }

        public LiveBean getCon() {
            return con;
        }

        public void setCon(LiveBean con) {
            this.con = con;
        }

        public String getBroadCastId() {
            return broadCastId;
        }

        public void setBroadCastId(String broadCastId) {
            this.broadCastId = broadCastId;
        }

        public String getBroadCastName() {
            return broadCastName;
        }

        public void setBroadCastName(String broadCastName) {
            this.broadCastName = broadCastName;
        }

        public String getClickCount() {
            return clickCount;
        }

        public void setClickCount(String clickCount) {
            this.clickCount = clickCount;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getModelType() {
            return modelType;
        }

        public void setModelType(String modelType) {
            this.modelType = modelType;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getRadioId() {
            return radioId;
        }

        public void setRadioId(String radioId) {
            this.radioId = radioId;
        }

        public String getSwitchStatus() {
            return switchStatus;
        }

        public void setSwitchStatus(String switchStatus) {
            this.switchStatus = switchStatus;
        }

        public static class LiveBean {

            private String id;
            private String name;
            private String anchorperson;
            /**
             * Stored as passed and null until set, so callers must check it before reading the
             * first logo.
             */
            private List<ImgListBean> logoList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAnchorperson() {
                return anchorperson;
            }

            public void setAnchorperson(String anchorperson) {
                this.anchorperson = anchorperson;
            }

            public List<ImgListBean> getLogoList() {
                return logoList;
            }

            public void setLogoList(List<ImgListBean> logoList) {
                this.logoList = logoList;
            }

        }
    }
}
