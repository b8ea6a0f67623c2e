/*
 * Holds the bottom menu entries in a list that keeps the order they were set in. Each Con carries
 * an id, a name, an int type and an int isHostpage flag, with plain getters and setters only.
 */
package com.dravovel.xlyt.Api.init;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 系统菜单（底部导航），按返回顺序排列。type: 1我的 2推荐 3电台 4分类 5视频 6问答 7互动直播 8FM
 * 9新版互动直播 10新版推荐 11头条 12首页 13商城 14服务；isHostpage 为1的是默认打开的页。
 */
public class SystemMenuBean extends BaseBean {
    private List<Con> con;
    public static class Con {
        private String appMenuId;
        private String appMenuName;
        /**
         * An int, so an absent type reads 0, which is none of the listed kinds 1 to 14.
         */
        private int type;
        /**
         * Nothing here stops several entries, or none, from having isHostpage 1; a reader must
         * pick among them.
         */
        private int isHostpage;

        public String getAppMenuId() {
            return appMenuId;
        }

        public void setAppMenuId(String appMenuId) {
            this.appMenuId = appMenuId;
        }

        public String getAppMenuName() {
            return appMenuName;
        }

        public void setAppMenuName(String appMenuName) {
            this.appMenuName = appMenuName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsHostpage() {
            return isHostpage;
        }

        public void setIsHostpage(int isHostpage) {
            this.isHostpage = isHostpage;
        }
    }

    public List<Con> getCon() {
        return con;
    }

    public void setCon(List<Con> con) {
        this.con = con;
    }
}
