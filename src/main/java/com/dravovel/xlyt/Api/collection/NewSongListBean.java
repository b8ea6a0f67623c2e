package com.dravovel.xlyt.Api.collection;

import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * An album of a collection: its info (object) and its songs (con).
 */
public class NewSongListBean extends AppBaseBean {
    private AlbumInfoBean object;
    private List<AlbumInfoBean.AlbumSongInfo> con;

    public AlbumInfoBean getObject() {
        return object;
    }

    public List<AlbumInfoBean.AlbumSongInfo> getCon() {
        return con;
    }
}
