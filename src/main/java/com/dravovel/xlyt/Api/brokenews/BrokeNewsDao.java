package com.dravovel.xlyt.Api.brokenews;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;

/**
 * 爆料接口
 */
public interface BrokeNewsDao {
    /**
     * 爆料列表
     */
    void getBrokeNewsList(Context context, String fId, String userId, CallBack<BrokeNewsListBean> callBack);

    /**
     * 我的爆料列表
     */
    void getMyBrokeNewsList(Context context, String fId, String userId, String isAnchorperson, CallBack<BrokeNewsListBean> callBack);

    /**
     * 发布爆料
     */
    void publishBrokeNews(Context context, String brokeAutherId, String brokeContent, String brokeLogo, String brokeTitle, String isAnchorperson, CallBack<BaseBean> callBack);

    /**
     * 爆料详情
     */
    void getBrokeNewsDetail(Context context, String brokeId, String userId, CallBack<BrokeNewsDetailBean> callBack);

    /**
     * 删除爆料
     */
    void deleteBrokeNews(Context context, String brokeId, CallBack<BaseBean> callBack);
}
