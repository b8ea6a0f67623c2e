package com.dravovel.xlyt.Api.home;

import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * A new batch of items for one section; con takes the place of the section's detail list.
 */
public class SectionChangeBean extends AppBaseBean {
    private List<RecommendBean.ConBean.DetailListBean> con;

    public List<RecommendBean.ConBean.DetailListBean> getCon() {
        return con;
    }
}
