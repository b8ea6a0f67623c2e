/*
 * Answer for getPayedAlbumList, whose request asks for pages of 20: con carries one ConBean per
 * bought album in that page. Each entry holds the album's name, cover and counts, the amount paid,
 * its validity and removal flags, and its anchors, all stored as given through plain getters and
 * setters with no checks.
 */
package com.dravovel.xlyt.Api.album;

import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.hzlh.sdk.net.BaseBean;
import java.util.List;

/**
 * Albums the user has bought, a page of them.
 */
public class AlbumPayedListBean extends BaseBean {
    private List<ConBean> con;

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }

    public static class ConBean {
        private String columnId;
        private String columnName;
        private String logoUrl;
        private int listenNum;
        /**
         * amount is a long with no unit recorded here, while payAlbum sends its amount as a
         * string.
         */
        private long amount;
        // 1 still valid, else expired
        private int status;
        /**
         * expireDate is raw text beside status; nothing here checks that the two agree.
         */
        private String expireDate;
        // 1 the album was taken off
        private int deleteStatus;
        /**
         * status and deleteStatus are read independently, so an entry can show status 1 and
         * deleteStatus 1 at once; both read 0 when unset, which means expired and not taken off.
         */
        private List<AnchorpersonListEntity> anchorpersonList;

        public String getColumnId() {
            return columnId;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public int getListenNum() {
            return listenNum;
        }

        public void setListenNum(int listenNum) {
            this.listenNum = listenNum;
        }

        public long getAmount() {
            return amount;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public int getDeleteStatus() {
            return deleteStatus;
        }

        public void setDeleteStatus(int deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public List<AnchorpersonListEntity> getAnchorpersonList() {
            return anchorpersonList;
        }

        public void setAnchorpersonList(List<AnchorpersonListEntity> anchorpersonList) {
            this.anchorpersonList = anchorpersonList;
        }
    }
}
