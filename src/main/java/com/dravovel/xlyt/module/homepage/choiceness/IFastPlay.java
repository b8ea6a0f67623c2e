package com.dravovel.xlyt.module.homepage.choiceness;

import com.dravovel.xlyt.Api.recommend.RecommendBean;

/**
 * Quick play of a recommended item from a list's play button.
 */
public interface IFastPlay {
    void play(RecommendBean.ConBean.DetailListBean album, int position);
}
