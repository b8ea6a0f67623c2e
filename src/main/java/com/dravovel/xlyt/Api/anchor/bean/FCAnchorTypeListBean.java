package com.dravovel.xlyt.Api.anchor.bean;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * The anchor kinds of the function circle anchor list; each becomes a tab.
 */
public class FCAnchorTypeListBean extends AppBaseBean {
    private List<TypeBean> con;

    public List<TypeBean> getCon() {
        return con;
    }

    public static class TypeBean {
        private String typeId;
        private String typeName;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
