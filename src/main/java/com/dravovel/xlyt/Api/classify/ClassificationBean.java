package com.dravovel.xlyt.Api.classify;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * The classification page; des carries the page style ("1" two columns with the live radio entry,
 * "2" three columns).
 */
public class ClassificationBean extends AppBaseBean {
    private List<ClassifyItemBean> con;

    public List<ClassifyItemBean> getCon() {
        return con;
    }

    public static class ClassifyItemBean {
        private int id;
        private String name;
        private String logo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
