package com.dravovel.xlyt.Api.rank;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.anchor.bean.FansListBean;

/**
 * Contract for RankApi: anchor, column and fan rankings, one page at a time.
 */
public interface RankDao {
    void getAnchorRanking(Context context, int pageIndex, String rankingType, String type, CallBack<AnchorRankBean> callBack);

    void getColumnRanking(Context context, int pageIndex, String rankingType, String type, CallBack<ColumnRankBean> callBack);

    void getFansRankings(Context context, int pageIndex, String anchorId, String type, String rankingType, CallBack<FansListBean> callBack);
}
