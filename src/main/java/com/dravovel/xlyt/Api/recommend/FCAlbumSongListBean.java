package com.dravovel.xlyt.Api.recommend;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * One page of resources (albums or songs) turned into audio, for the function circle lists.
 */
public class FCAlbumSongListBean extends AppBaseBean {
    private List<RecommendBean.ConBean.DetailListBean> con;

    public List<RecommendBean.ConBean.DetailListBean> getCon() {
        return con;
    }
}
