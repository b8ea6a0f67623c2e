/*
 * Response wrapper that adds a list of AddressBean, held in con, to AppBaseBean. getCon returns
 * the stored list itself, which is null until set.
 */
package com.dravovel.xlyt.Api.mall;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

public class AddressListBean extends AppBaseBean {
    private List<AddressBean> con;

    public List<AddressBean> getCon() {
        return con;
    }

    public void setCon(List<AddressBean> con) {
        this.con = con;
    }
}
