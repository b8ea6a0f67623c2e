package com.dravovel.xlyt.Api.collection;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * The readers of an album collection.
 */
public class ReaderListBean extends AppBaseBean {
    private List<ReaderBean> con;

    public List<ReaderBean> getCon() {
        return con;
    }
}
