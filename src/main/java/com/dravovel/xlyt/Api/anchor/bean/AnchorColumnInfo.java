/*
 * Lists an anchor's live columns in con, one ConBean per column with its broadcast and program
 * ids, play address, logos and UGC state. The fields have getters only and nothing here assigns
 * them, so they are set from outside the class only by reflection.
 */
package com.dravovel.xlyt.Api.anchor.bean;

import com.hzlh.sdk.net.BaseBean;
import com.dravovel.xlyt.model.ImgListBean;

import java.util.List;

/**
 * 主播的直播栏目列表；interval 为距离开播的秒数，0 表示正在直播
 */
public class AnchorColumnInfo extends BaseBean {
    private List<ConBean> con;

    public List<ConBean> getCon() {
        return con;
    }

    public static class ConBean {
        private String broadcastId;
        private String broadcastPlayUrl;
        private String programId;
        private String columnId;
        private String columnName;
        private List<ImgListBean> logoList;
        /**
         * interval is a double, so a live test compares it with 0: 0.0 means live now, while 120.0
         * means two minutes until the column starts.
         */
        private double interval;
        /**
         * ugcStatus is a string while isUgc is an int, so the two are compared in different ways.
         */
        private String ugcStatus;
        private int isUgc;
        private String resourceId;

        public String getBroadcastId() {
            return broadcastId;
        }

        public String getBroadcastPlayUrl() {
            return broadcastPlayUrl;
        }

        public String getProgramId() {
            return programId;
        }

        public String getColumnId() {
            return columnId;
        }

        public String getColumnName() {
            return columnName;
        }

        public List<ImgListBean> getLogoList() {
            return logoList;
        }

        public double getInterval() {
            return interval;
        }

        public String getUgcStatus() {
            return ugcStatus;
        }

        public int getIsUgc() {
            return isUgc;
        }

        public String getResourceId() {
            return resourceId;
        }
    }
}
