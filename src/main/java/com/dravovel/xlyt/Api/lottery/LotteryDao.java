/*
 * Declares the lottery operations the app calls, each reporting its result through a callback
 * instead of a return value. Apart from the Context and the callback, every argument is a String,
 * so fields named for counts, times and ids are all passed as text. LotteryApi implements each
 * method as one POST request.
 */
package com.dravovel.xlyt.Api.lottery;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.qa.model.AlipayOrderBean;
import com.dravovel.xlyt.model.AppCallBack;

/**
 * Methods take either CallBack or AppCallBack. exchangeLottery and revokeLottery receive a plain
 * BaseBean, while sendTimeLottery and sendRushLottery both receive AlipayOrderBean. Every method
 * is void, so a caller learns of success or failure only inside its callback.
 */
public interface LotteryDao {

    /**
     * 获取我的抽奖列表
     */
    void getMyLotteryList(Context context, String userId, CallBack<LotteryListBean> callBack);

    /**
     * 兑换奖品
     */
    void exchangeLottery(Context context, String lotteryId, String userId, String name, String
            phoneNum, String address, CallBack<BaseBean> callBack);

    /**
     * 发起定时抽奖
     */
    void sendTimeLottery(Context context, String condition, String content, String continueTime,
                         String endTime, String giftId, String giftsPeopleNum,
                         String interaction, String lotteryName, String msgKeyword,
                         String startTime, String type, String anchorId, String anchorName,
                         String columnId, String programId, AppCallBack<AlipayOrderBean> callBack);

    /**
     * 发起冲榜抽奖
     */
    void sendRushLottery(Context context, String content, String endTime, String giftId,
                         String giftsPeopleNum, String interaction,
                         String interactCount, String lotteryName, String msgKeyword,
                         String startTime, String type, String anchorId,String columnId,
                         String programId, AppCallBack<AlipayOrderBean> callBack);

    /**
     * 获取历史抽奖列表
     */
    void getLotteryHistory(Context context,String anchorId,String columnId,
                           AppCallBack<LotteryHistoryBean> callBack);

    /**
     * 获取历史抽奖详情
     */
    void getLotteryHistroyDetail(Context context,String lotteryId,
                                 AppCallBack<LotteryHistoryDetailBean> callBack);

    /**
     * 查询用户抽奖结果
     */
    void getUserLotteryInfo(Context context, String lotteryId, String anchorId, String columnId,
                            String userId, CallBack<LotteryResultBean> callBack);

    /**
     * 获取抽奖设置
     */
    void getLotterySetting(Context context, String columnType,
                           AppCallBack<LotterySettingBean> callBack);

    /**
     * 主播查询抽奖详情
     */
    void getAnchorLotteryInfo(Context context, String lotteryId, String anchorId,
                              CallBack<AnchorLotteryInfoBean> callBack);

    /**
     * 撤回抽奖
     */
    void revokeLottery(Context context, String lotteryId, String anchorId, CallBack<BaseBean> callBack);

}
