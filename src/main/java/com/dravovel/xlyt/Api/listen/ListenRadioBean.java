package com.dravovel.xlyt.Api.listen;

import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * Groups of listenable resources (radio or TV), in the form of the home sections.
 */
public class ListenRadioBean extends AppBaseBean {
    private List<RecommendBean.ConBean> con;

    public List<RecommendBean.ConBean> getCon() {
        return con;
    }
}
