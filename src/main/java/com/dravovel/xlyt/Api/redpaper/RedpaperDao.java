package com.dravovel.xlyt.Api.redpaper;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;

/**
 * 红包接口
 */
public interface RedpaperDao {
    /**
     * 发积分红包 / 创建现金红包订单
     */
    void sendRedpaper(Context context, String chargeType, String anchorId, String anchorIcon, String anchorName, String levelIcon, String broadcastId, String integral, String redgiftbagName, String sendNum, String adLinkUrl, String adLogoUrl, String redgiftbagType, String redbagType, String token, CallBack callBack);

    /**
     * 发虚拟币红包
     */
    void sendRedpaperMoney(Context context, String anchorId, String anchorIcon, String anchorName, String broadcastId, String sendMoney, String redgiftbagName, String sendNum, String adLinkUrl, String adLogoUrl, String redbagType, String token, CallBack callBack);

    /**
     * 主播当前红包详情
     */
    void getRedpaperDetail(Context context, String anchorId, CallBack callBack);

    /**
     * 撤回红包
     */
    void revokeRedpaper(Context context, String redgiftbagId, CallBack callBack);

    /**
     * 删除红包
     */
    void deleteRedpaper(Context context, String redgiftbagId, CallBack callBack);

    /**
     * 红包历史
     */
    void getRedpaperHistory(Context context, String anchorId, String fId, String redgiftbagType, CallBack callBack);

    /**
     * 抢红包
     */
    void getRedpaper(Context context, String anchorId, String userId, CallBack callBack);
}
