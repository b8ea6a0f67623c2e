/*
 * Describes interest label pages. con lists the pages, and each page has a title, a selection mode
 * and its labels as pageItem id and title pairs. Pages and labels keep the order of their lists
 * and are only read and written through accessors.
 */
package com.dravovel.xlyt.Api.User.bean;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 兴趣标签，每页一组，chooseType 为0时单选
 */
public class LabelBean extends BaseBean {
    private List<Label> con;
    public static class Label {
        private String pageTitle;
        /**
         * chooseType is an int, so an unset value is 0. The class comment reads 0 as single
         * choice, so a page lacking the field counts as single choice.
         */
        private int chooseType;
        private List<pageItem> pageList;
        public static class pageItem {
            /**
             * labelId identifies a label, and labelTitle is the text paired with it.
             */
            private String labelId;
            private String labelTitle;

            public String getLabelId() {
                return labelId;
            }

            public void setLabelId(String labelId) {
                this.labelId = labelId;
            }

            public String getLabelTitle() {
                return labelTitle;
            }

            public void setLabelTitle(String labelTitle) {
                this.labelTitle = labelTitle;
            }
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public int getChooseType() {
            return chooseType;
        }

        public void setChooseType(int chooseType) {
            this.chooseType = chooseType;
        }

        public List<pageItem> getPageList() {
            return pageList;
        }

        public void setPageList(List<pageItem> pageList) {
            this.pageList = pageList;
        }
    }

    public List<Label> getCon() {
        return con;
    }

    public void setCon(List<Label> con) {
        this.con = con;
    }
}
