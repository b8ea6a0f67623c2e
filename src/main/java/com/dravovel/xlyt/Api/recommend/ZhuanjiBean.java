package com.dravovel.xlyt.Api.recommend;

import com.dravovel.xlyt.Api.classify.OldClassificationBean;
import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * Answer of the channel album list (getZhuanjiList): a page of the albums of one album type.
 */
public class ZhuanjiBean extends AppBaseBean {
    private List<OldClassificationBean.columnItem.albumDetailItem> con;

    public List<OldClassificationBean.columnItem.albumDetailItem> getCon() {
        return con;
    }
}
