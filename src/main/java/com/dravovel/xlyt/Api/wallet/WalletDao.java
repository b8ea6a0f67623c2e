/*
 * Declares the wallet requests that WalletApi implements. Each one takes a Context and a typed
 * CallBack, and none returns a value, so every result arrives later through the callback. The
 * reply types are the beans in this package, AlipayOrderBean for recharging, and BaseBean where
 * only a status comes back.
 */
package com.dravovel.xlyt.Api.wallet;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.qa.model.AlipayOrderBean;

/**
 * Callers can hold a WalletDao and swap in another implementation, because every request is
 * expressed only through these method signatures.
 */
public interface WalletDao {
    /**
     *  获取积分规则
     */
    void getScoreRule(Context context, CallBack<ScoreRuleBean> callBack);

    /**
     * 获取充值列表
     */
    void getRechargePackageList(Context context, String type, CallBack<VirtualCoinPackageBean> callBack);

    /**
     * 提交充值订单
     */
    void toRecharge(Context context, String anchorpersonId, String appUserId, String charegeType, String meatMoney, String meatId, CallBack<AlipayOrderBean> callBack);

    /**
     * 查询提现 和 虚拟币列表
     */
    void getCashRecord(Context context, String adminId, String userId, CallBack<CashRecordBean> callBack);

    /**
     * 查询提现历史记录
     */
    void getWithDrawRecord(Context context, String adminId, String userId, CallBack<WithDrawRecordBean> callBack);

    /**
     * 更新提现账号
     */
    void updateAlipayAccount(Context context, String alipayAccount, String userId, String realName, CallBack<BaseBean> callBack);

    /**
     * 设置提现密码
     */
    void setWithDrawPwd(Context context, String userId, String verificationCode, String oldWithdrawalPass, String withdrawalPass, String withdrawalPhone, CallBack<BaseBean> callBack);

    /**
     * 提交提现
     */
    void submitWithDraw(Context context, String alipayAccount, String userId, String withdrawalCash, CallBack<BaseBean> callBack);

    /**
     * 获取ios 支付的返款申请列表
     */
    void getRefundList(Context context, String appUserId, String applyStatus, String pageIndex, CallBack<RefundListBean> callBack);

    /**
     * 申请ios 支付返款
     */
    void requestRefund(Context context, String appUserId, String applyType, String qaId, CallBack<RefundResultBean> callBack);
}
