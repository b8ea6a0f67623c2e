/*
 * Holds one reply with an anchor's works as two separate lists, read only through getters. Either
 * list stays null if never set, so callers check both before iterating.
 */
package com.dravovel.xlyt.Api.anchor.bean;

import com.hzlh.sdk.net.BaseBean;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioBean;

import java.util.List;

/**
 * 主播作品：con 为节目集（专辑），shortAudioList 为短音频
 */
public class AnchorProductListBean extends BaseBean {
    private List<ConBean> con;
    private List<ShortAudioBean> shortAudioList;

    public List<ConBean> getCon() {
        return con;
    }

    public List<ShortAudioBean> getShortAudioList() {
        return shortAudioList;
    }

    /**
     * Every field here is a String, play count included, so any numeric use needs parsing by the
     * caller.
     */
    public static class ConBean {
        private String columnId;
        private String columnName;
        private String logo;
        private String playNum;
        private String description;

        public String getColumnId() {
            return columnId;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getLogo() {
            return logo;
        }

        public String getPlayNum() {
            return playNum;
        }

        public String getDescription() {
            return description;
        }
    }
}
