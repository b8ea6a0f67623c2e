/*
 * Response model on top of AppBaseBean whose con list reuses RecommendBean.ConBean.DetailListBean
 * items instead of defining its own item type.
 */
package com.dravovel.xlyt.Api.recommend;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

public class GuessMoreListBean extends AppBaseBean{
    private List<RecommendBean.ConBean.DetailListBean> con;

    public List<RecommendBean.ConBean.DetailListBean> getCon() {
        return con;
    }

    public void setCon(List<RecommendBean.ConBean.DetailListBean> con) {
        this.con = con;
    }
}
