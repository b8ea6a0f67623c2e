package com.dravovel.xlyt.Api.live;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.live.mode.CNRLiveInteractiveBean;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.Api.live.mode.ColumnContentBean;
import com.dravovel.xlyt.Api.live.mode.ColumnHistoryBean;
import com.dravovel.xlyt.Api.live.mode.ColumnResourceBean;
import com.dravovel.xlyt.Api.live.mode.ColumnResourceListBean;
import com.dravovel.xlyt.Api.live.mode.ColumnTopicBean;
import com.dravovel.xlyt.Api.live.mode.ColumnVoteBean;
import com.dravovel.xlyt.Api.live.mode.LiveInteractiveBean;
import com.dravovel.xlyt.Api.live.mode.LiveListenTimeBean;
import com.dravovel.xlyt.Api.live.mode.ProgramColumnInfo;
import com.dravovel.xlyt.Api.live.mode.WelfareResultBean;

/**
 * Most calls deliver results through CallBack. Only record and noticeIMComments take no context
 * and no callback, so their results never come back to the caller.
 */
public interface LiveInteractiveDao {
    /**
     * Posts appMenuId and mobileId to /chinaRedioIndex/newLiveIndex and parses the reply as
     * CNRLiveInteractiveBean.
     */
    void getCNRLiveInteractive(Context context, String appMenuId, String mobileId, CallBack<CNRLiveInteractiveBean> callBack);
    
    /**
     * 直播互动列表
     *
     * @param context
     * @param callBack
     */
    void getLiveInteractive(Context context, String appMenuId, CallBack<LiveInteractiveBean> callBack);

    /**
     * 根据分类获取直播互动列表
     *
     * @param context
     * @param categoryId
     * @param callBack
     * @param categoryType
     */
    void getLiveInteractiveX(Context context, String categoryId, int categoryType, CallBack<LiveInteractiveBean> callBack);

    /**
     * 获取节目信息
     *
     * @param context
     * @param callBack
     */
    void getProgramColumnInfo(Context context,String uniqueType,String resourceId, String columnId, String programId, String status, String userId, CallBack<ProgramColumnInfo> callBack);

    /**
     * 获取主播信息
     *
     * @param context
     * @param callBack
     */
    void getColumnAnchorInfo(Context context, String columnId, String userId, CallBack<ColumnAnchorInfo> callBack);


    /**
     * 获取节目资源信息
     *
     * @param context
     * @param callBack
     */
    void getColumnResource(Context context, String broadcastId, String columnId, String programId, String userId, String status, String type, CallBack<ColumnResourceBean> callBack);

    /**
     * This takes the same inputs as getColumnResource but has no type parameter. The
     * implementation sends no version and does not turn an empty userId into "".
     */
    void getColumnResourceList(Context context, String broadcastId, String columnId, String programId, String userId, String status, CallBack<ColumnResourceListBean> callBack);

    /**
     * 获取栏目节目单
     *
     * @param context
     * @param columnId
     * @param callBack
     */
    void getColumnHistory(Context context, String columnId, CallBack<ColumnHistoryBean> callBack);

    /**
     * 直播抢红包
     *
     * @param context
     * @param callBack
     */
    void robWelfare(Context context, String anchorId, String userId, String userNickName, String userPhone, String welfareId, CallBack<WelfareResultBean> callBack);

    /**
     * 获取栏目内容
     *
     * @param context
     * @param callBack
     */
    void getColumnContent(Context context, String columnId, String programId, CallBack<ColumnContentBean> callBack);

    /**
     * 获取投票
     *
     * @param context
     * @param voteId
     * @param callBack
     */
    void getVoteInfo(Context context, String voteId, String userId, CallBack<ColumnVoteBean> callBack);

    /**
     * 获取话题
     *
     * @param context
     * @param callBack
     */
    void getTopicInfo(Context context, String topicId, String userId, CallBack<ColumnTopicBean> callBack);

    /**
     * 上报收听记录
     *
     * @param appUserId
     * @param columnId
     * @param programId
     * @param resourceId
     * @param resourcetype
     */
    void record(String appUserId, String columnId, String programId, String resourceId, int resourcetype);

    /**
     * 上传收听时间
     *
     * @param context
     * @param listenTime
     * @param callBack
     */
    void uploadListenTime(Context context, String appUserId, String columnId, String listenTime, String programId, String recordId, CallBack<LiveListenTimeBean> callBack);


    /**
     * IM评论通知
     *
     * @param msgTimeTag
     */
    void noticeIMComments(String id, String roomId, String imUserId, String msgTimeTag);

}
