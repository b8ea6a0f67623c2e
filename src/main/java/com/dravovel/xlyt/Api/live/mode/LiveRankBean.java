/*
 * Holds the ranking block shown on the live page: a title, a switch code that chooses what to
 * show, and two lists. One list pairs host nicknames with icons and the other pairs column names
 * with icons. LiveInteractiveBean holds it as rankPo. It extends no base bean and only stores
 * values.
 */
package com.dravovel.xlyt.Api.live.mode;

import java.util.List;

/**
 * 直播页的主播/专栏贡献榜入口
 */
public class LiveRankBean {
    private String rankName;
    /**
     * Codes 12 and 14 go with the host entries in anchorpersonList and 13 with the column entries
     * in columnList; an unset field reads 0, which is the hidden case.
     */
    private int anchorpersonSwitch; //12、14 主播头像，13 专栏图标，0 不显示
    private List<AnchorpersonListBean> anchorpersonList;
    private List<ColumnListBean> columnList;

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public int getAnchorpersonSwitch() {
        return anchorpersonSwitch;
    }

    public void setAnchorpersonSwitch(int anchorpersonSwitch) {
        this.anchorpersonSwitch = anchorpersonSwitch;
    }

    public List<AnchorpersonListBean> getAnchorpersonList() {
        return anchorpersonList;
    }

    public void setAnchorpersonList(List<AnchorpersonListBean> anchorpersonList) {
        this.anchorpersonList = anchorpersonList;
    }

    public List<ColumnListBean> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<ColumnListBean> columnList) {
        this.columnList = columnList;
    }

    public static class AnchorpersonListBean {
        private String nickName;
        private String icon;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    public static class ColumnListBean {
        private String columnName;
        private String columnIcon;

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getColumnIcon() {
            return columnIcon;
        }

        public void setColumnIcon(String columnIcon) {
            this.columnIcon = columnIcon;
        }
    }
}
