/*
 * Carries a program-review listing for one broadcast. Top-level fields give that broadcast's id,
 * name and interactive model type, and ifShow gates the review entry. Each ColumnBean in con
 * supplies one program row with its column, room, type, play URL, time span, hosts and logos. The
 * beans only store values, and getters hand back the stored references, so lists are shared with
 * the caller rather than copied.
 */
package com.dravovel.xlyt.Api.live.mode;

import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.model.ImgListBean;
import com.hzlh.sdk.net.BaseBean;
import java.util.List;

/**
 * 栏目节目回顾列表
 */
public class ColumnHistoryBean extends BaseBean {
    /**
     * Only 1 has a stated meaning; an unset field reads 0, which is not that value.
     */
    private int ifShow; //1 显示回顾入口
    private String broadcastId;
    private String broadcastName;
    private String interactiveModelType;
    /**
     * Null until set; the field name con also appears in ColumnContentBean, but there it holds a
     * different element type.
     */
    private List<ColumnBean> con;

    public int getIfShow() {
        return ifShow;
    }

    public void setIfShow(int ifShow) {
        this.ifShow = ifShow;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public String getBroadcastName() {
        return broadcastName;
    }

    public void setBroadcastName(String broadcastName) {
        this.broadcastName = broadcastName;
    }

    public String getInteractiveModelType() {
        return interactiveModelType;
    }

    public void setInteractiveModelType(String interactiveModelType) {
        this.interactiveModelType = interactiveModelType;
    }

    public List<ColumnBean> getCon() {
        return con;
    }

    public void setCon(List<ColumnBean> con) {
        this.con = con;
    }

    /**
     * One program row; its fields are independent, so nothing here checks that startTime comes
     * before endTime or that playUrl fits programType.
     */
    public static class ColumnBean {
        private String programId;
        private String programName;
        private String columnId;
        private String columnRoomId;
        /**
         * An unset field reads 0, which is outside the four listed values, so a switch over this
         * field needs a default branch.
         */
        private int programType; //1 直播，2 回听，3 预告，4 未开始
        private String playUrl;
        /**
         * startTime and endTime are raw Strings that are never parsed here, so ordering or
         * comparing them depends on a format agreed with whatever fills them.
         */
        private String startTime;
        private String endTime;
        private List<AnchorpersonListEntity> anchorpersonList;
        /**
         * Logos use ImgListBean, the same element type as SectionListBean.columnImage in
         * LiveInteractiveBean.
         */
        private List<ImgListBean> logoList;

        public String getProgramId() {
            return programId;
        }

        public void setProgramId(String programId) {
            this.programId = programId;
        }

        public String getProgramName() {
            return programName;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public String getColumnId() {
            return columnId;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public String getColumnRoomId() {
            return columnRoomId;
        }

        public void setColumnRoomId(String columnRoomId) {
            this.columnRoomId = columnRoomId;
        }

        public int getProgramType() {
            return programType;
        }

        public void setProgramType(int programType) {
            this.programType = programType;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<AnchorpersonListEntity> getAnchorpersonList() {
            return anchorpersonList;
        }

        public void setAnchorpersonList(List<AnchorpersonListEntity> anchorpersonList) {
            this.anchorpersonList = anchorpersonList;
        }

        public List<ImgListBean> getLogoList() {
            return logoList;
        }

        public void setLogoList(List<ImgListBean> logoList) {
            this.logoList = logoList;
        }
    }
}
