/*
 * Wraps one list of AnchorBean entries behind a getter. The list stays null if never set, so check
 * it before use.
 */
package com.dravovel.xlyt.Api.anchor.bean;

import com.dravovel.xlyt.model.AnchorBean;
import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * The anchors of one kind.
 */
public class FCAnchorListBean extends AppBaseBean {
    private List<AnchorBean> con;

    public List<AnchorBean> getCon() {
        return con;
    }
}
