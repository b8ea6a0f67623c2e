package com.dravovel.xlyt.Api.giftbox;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * The gift boxes on offer; the home page shows the first.
 */
public class GiftBoxBean extends AppBaseBean {
    private List<GiftBox> con;

    public List<GiftBox> getCon() {
        return con;
    }
}
