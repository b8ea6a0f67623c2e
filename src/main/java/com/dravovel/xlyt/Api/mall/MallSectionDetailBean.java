/*
 * Carries a list of GoodsBean items for a section, the same item type that MallIndexBean shows in
 * each section.
 */
package com.dravovel.xlyt.Api.mall;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * 板块的更多商品
 */
public class MallSectionDetailBean extends AppBaseBean {
    private List<GoodsBean> con;

    public List<GoodsBean> getCon() {
        return con;
    }

    public void setCon(List<GoodsBean> con) {
        this.con = con;
    }
}
