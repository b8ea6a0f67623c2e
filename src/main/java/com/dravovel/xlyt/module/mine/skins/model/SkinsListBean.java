/*
 * Holds one page of the skin list response: a total count, the ConBean entries and two loosely
 * typed fields kept as Object. Each ConBean describes one skin; its skinFileName is the key the
 * adapter passes to SkinDownloadManager for the default and status checks, while skinLogo,
 * skinName and fileSize fill the adapter row.
 */
package com.dravovel.xlyt.module.mine.skins.model;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

public class SkinsListBean extends AppBaseBean {

    private Object id;
    private Object curcount;
    private int total;
    private List<ConBean> con;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getCurcount() {
        return curcount;
    }

    public void setCurcount(Object curcount) {
        this.curcount = curcount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }

    public static class ConBean {

        /**
         * Image address loaded into the row picture at 173 by 211, except for the default skin,
         * which uses a bundled drawable.
         */
        private String skinLogo;
        /**
         * Shown in the row exactly as received, with no number formatting.
         */
        private String fileSize;
        private String skinName;
        private String filePath;
        private String skinFileName;

        public String getSkinLogo() {
            return skinLogo;
        }

        public void setSkinLogo(String skinLogo) {
            this.skinLogo = skinLogo;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getSkinName() {
            return skinName;
        }

        public void setSkinName(String skinName) {
            this.skinName = skinName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getSkinFileName() {
            return skinFileName;
        }

        public void setSkinFileName(String skinFileName) {
            this.skinFileName = skinFileName;
        }
    }
}
