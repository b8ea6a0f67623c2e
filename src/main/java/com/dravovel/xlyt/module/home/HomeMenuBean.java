/*
 * Holds the home menu response: a list of menu items, each with an id, logo, name, page type and
 * host-page flag. HomeFragment stores and reads whole beans through SPUtils and Gson. It matches
 * items by id when merging the server menu into the user's menu.
 */
package com.dravovel.xlyt.module.home;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

public class HomeMenuBean extends AppBaseBean {


    private List<HomeMenuItem> con;

    public List<HomeMenuItem> getCon() {
        return con;
    }

    public void setCon(List<HomeMenuItem> con) {
        this.con = con;
    }

    /**
     * One tab entry. HomeFragment turns type into a page class, and an isHostpage value of 1 marks
     * the tab to pass on as the home index.
     */
    public static class HomeMenuItem {

        private String appMenuId;
        private String appMenuLogo;
        private String appMenuName;
        private int type;
        private int isHostpage;

        public String getAppMenuId() {
            return appMenuId;
        }

        public void setAppMenuId(String appMenuId) {
            this.appMenuId = appMenuId;
        }

        public String getAppMenuLogo() {
            return appMenuLogo;
        }

        public void setAppMenuLogo(String appMenuLogo) {
            this.appMenuLogo = appMenuLogo;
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

        /**
         * Two items are equal when their appMenuId values match, whatever their names or types. It
         * returns false for a null argument or a null own id. HomeFragment's retainAll and
         * removeAll use this equality to match user menu items against server items.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null || appMenuId == null)
                return false;
            else
                return appMenuId.equals(((HomeMenuItem) obj).getAppMenuId());
        }
    }
}
