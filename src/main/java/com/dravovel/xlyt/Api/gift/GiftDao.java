package com.dravovel.xlyt.Api.gift;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.qa.model.AlipayOrderBean;
import com.dravovel.xlyt.model.AppCallBack;

/**
 * 打赏/礼物接口
 */
public interface GiftDao {
    /**
     * 礼物列表
     */
    void getGiftList(Context context, String userId, String broadcastId, CallBack<GiftListBean> callback);

    /**
     * 赠送积分礼物
     */
    void sendScoreGift(Context context, String chargeType, ReqGiftSend reqGiftSend, String rewardAlipayTradeId, AppCallBack<GiftResultBean> callback);

    /**
     * 赠送礼物
     */
    void sendGift(Context context, String chargeType, ReqGiftSend reqGiftSend, String rewardAlipayTradeId, AppCallBack<GiftResultBean> callback);

    /**
     * 打赏开关
     */
    void getRewardSwitch(Context context, String broadcastId, String anchorId, CallBack<RewardSwitchBean> callback);

    /**
     * 主播收到的打赏总数
     */
    void getAnchorAccountSum(Context context, String anchorId, String correlateId, String objectType, CallBack<RewardTotalBean> callback);

    /**
     * 创建礼物订单
     */
    void createGiftOrder(Context context, String chargeType, String presentCost, String presentId, String presentName, String presentNum, CallBack<AlipayOrderBean> cb);

    /**
     * 退款
     */
    void senRefund(Context context, String alipayId, String chargeAmount, CallBack<BaseBean> callBack);
}
