package com.dravovel.xlyt.Api.recommend;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * One page of a section's "more" list; items have the same form as the index sections' items.
 */
public class ClickMoreBean extends AppBaseBean {
    private List<RecommendBean.ConBean.DetailListBean> con;
    private int totalPage;

    public List<RecommendBean.ConBean.DetailListBean> getCon() {
        return con;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
