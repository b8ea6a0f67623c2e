/*
 * Holds the live station list reply as con, a list of items with id, name, picture, frequency and
 * stream address. There are no setters, so code here cannot fill or change these objects through
 * methods. Each field stays null unless written by other means.
 */
package com.dravovel.xlyt.Api.zhibo;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * The live radio stations list.
 */
public class ZhiBoInfoBean extends AppBaseBean {
    /**
     * This is null until filled, so check it before looping.
     */
    private List<ZhiBoInfoItem> con;

    public List<ZhiBoInfoItem> getCon() {
        return con;
    }

    public static class ZhiBoInfoItem {
        private String id;
        private String name;
        private String pic;
        private String frequency;
        private String playUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getFrequency() {
            return frequency;
        }

        public String getPlayUrl() {
            return playUrl;
        }
    }
}
