/*
 * Wraps the reward backend: listing gifts, reading a switch and an anchor total, creating a
 * payment order, sending a gift and requesting a refund. Each method fills a parameter map through
 * an HttpMap.Action, builds the URL from HttpClentLinkNet.BaseAddr plus a path, and posts with
 * YRequest, naming the bean the reply parses into and passing the caller's callback. The two send
 * methods assemble the same fields from one ReqGiftSend and encrypt identifying and price values
 * with CryptUtil.aesEncryptParameter, while display fields stay plain. No map here uses
 * MapType.SIGN.
 */
package com.dravovel.xlyt.Api.gift;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.hzlh.sdk.util.CryptUtil;
import com.dravovel.xlyt.Api.qa.model.AlipayOrderBean;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.homepage.CntCenteApp;

import java.util.HashMap;

public class GiftApi implements GiftDao {
    /**
     * Requests the gift list for a user and broadcastId; sysCode "SCYT" and version "4.0.0" are
     * fixed literals, not the installed app version that the send methods read.
     */
    @Override
    public void getGiftList(Context context, final String userId, final String broadcastId, CallBack<GiftListBean> callback) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("userId", userId);//用户id
                params.put("broadcastId", broadcastId);//节目id
                params.put("sysCode", "SCYT");//系统码
                params.put("version", "4.0.0");//版本号
            }
        });

        String url = HttpClentLinkNet.BaseAddr + "/reward/presentList";

        YRequest.getInstance().post(context, url, GiftListBean.class, map, callback);
    }

    /**
     * Builds the same field set as sendGift; the two differ only in posting to /reward/reward
     * instead of /reward/rewardNew, so any field change must be made in both. chargeType is
     * captured without final, so it must stay effectively final.
     */
    @Override
    public void sendScoreGift(Context context, String chargeType, final ReqGiftSend reqGiftSend, final String rewardAlipayTradeId, AppCallBack<GiftResultBean> callback) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                // A null giftInfo, reqGiftBean or anchorBean makes the getter calls below throw a
                // NullPointerException inside addParams.
                GiftBean giftBean = reqGiftSend.getGiftInfo();
                ReqGiftBean reqGiftBean = reqGiftSend.getReqGiftBean();
                ReqGiftAnchorBean anchorBean = reqGiftSend.getAnchorBean();

                // Encrypted: anchorId, anchorName, presentCost, presentId, rewardObjectId,
                // rewardObjectName, userAnchorId, userId and rewardAlipayTradeId; every other
                // field is sent as plain text.
                params.put("anchorId", CryptUtil.aesEncryptParameter(anchorBean.getAnchorId()));//主播ID
                params.put("anchorName", CryptUtil.aesEncryptParameter(anchorBean.getAnchorName()));//主播名称

                params.put("correlateId", reqGiftBean.getCorrelateId());//相关ID
                params.put("objectType", reqGiftBean.getObjectType());//送礼对象类型
                params.put("presentCost", CryptUtil.aesEncryptParameter(giftBean.getPresentCost()));//礼物价格
                params.put("presentIcon", giftBean.getPresentIcon());//礼物图标
                params.put("presentId", CryptUtil.aesEncryptParameter(giftBean.getPresentId()));//礼物ID
                params.put("presentName", giftBean.getPresentName());//礼物名称
                // getNum already returns a String, and String.valueOf resolves to the Object
                // overload, so a null num is sent as the text "null".
                params.put("presentNum", String.valueOf(giftBean.getNum()));//礼物数量
                params.put("presentType", giftBean.getPresentType());//礼物类型
                params.put("rewardObjectId", CryptUtil.aesEncryptParameter(reqGiftBean.getRewardObjectId()));//打赏对象ID
                params.put("rewardObjectName", CryptUtil.aesEncryptParameter(reqGiftBean.getRewardObjectName()));//打赏对象名称
                params.put("userAnchorId", CryptUtil.aesEncryptParameter(reqGiftBean.getUserAnchorId()));//用户相对主播ID
                params.put("userId", CryptUtil.aesEncryptParameter(reqGiftBean.getUserId()));//用户ID
                // Concatenating with "" turns the int showType into decimal text, e.g. 2 becomes
                // "2"; an unset showType sends "0".
                params.put("presentShowType", "" + giftBean.getShowType());//礼物展示类型
                params.put("screenGif", giftBean.getScreenGif());//屏幕动画图
                params.put("userLevelIcon", reqGiftBean.getUserLevelIcon());//用户等级图标
                params.put("userName", reqGiftBean.getUserName());//用户名称
                params.put("sysCode", "SCYT");//系统码
                params.put("rewardAlipayTradeId", CryptUtil.aesEncryptParameter(rewardAlipayTradeId));//支付宝订单号
                params.put("chargeType", chargeType);//支付类型
                // softVersion is the running app's version name, unlike the fixed "4.0.0" used by
                // the query methods.
                params.put("softVersion", CntCenteApp.getAppVersionName());//版本号
                // Read from the static Constants.IP; this method does not determine the address.
                params.put("uploadIp", Constants.IP);//ip地址

                params.put("uploadType", "1");//客户端标识
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/reward/reward";
        YRequest.getInstance().post(context, url, GiftResultBean.class, map, callback);
    }

    /**
     * Posts the same encrypted reward fields as sendScoreGift to /reward/rewardNew; chargeType is
     * sent as plain text alongside the bean contents.
     */
    @Override
    public void sendGift(Context context, String chargeType, final ReqGiftSend reqGiftSend, final String rewardAlipayTradeId, AppCallBack<GiftResultBean> callback) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                GiftBean giftBean = reqGiftSend.getGiftInfo();
                ReqGiftBean reqGiftBean = reqGiftSend.getReqGiftBean();
                ReqGiftAnchorBean anchorBean = reqGiftSend.getAnchorBean();

                params.put("anchorId", CryptUtil.aesEncryptParameter(anchorBean.getAnchorId()));//主播ID
                params.put("anchorName", CryptUtil.aesEncryptParameter(anchorBean.getAnchorName()));//主播名称

                params.put("correlateId", reqGiftBean.getCorrelateId());//相关ID
                params.put("objectType", reqGiftBean.getObjectType());//送礼对象类型
                params.put("presentCost", CryptUtil.aesEncryptParameter(giftBean.getPresentCost()));//礼物价格
                params.put("presentIcon", giftBean.getPresentIcon());//礼物图标
                params.put("presentId", CryptUtil.aesEncryptParameter(giftBean.getPresentId()));//礼物ID
                params.put("presentName", giftBean.getPresentName());//礼物名称
                params.put("presentNum", String.valueOf(giftBean.getNum()));//礼物数量
                params.put("presentType", giftBean.getPresentType());//礼物类型
                params.put("rewardObjectId", CryptUtil.aesEncryptParameter(reqGiftBean.getRewardObjectId()));//打赏对象ID
                params.put("rewardObjectName", CryptUtil.aesEncryptParameter(reqGiftBean.getRewardObjectName()));//打赏对象名称
                params.put("userAnchorId", CryptUtil.aesEncryptParameter(reqGiftBean.getUserAnchorId()));//用户相对主播ID
                params.put("userId", CryptUtil.aesEncryptParameter(reqGiftBean.getUserId()));//用户ID
                params.put("presentShowType", "" + giftBean.getShowType());//礼物展示类型
                params.put("screenGif", giftBean.getScreenGif());//屏幕动画图
                params.put("userLevelIcon", reqGiftBean.getUserLevelIcon());//用户等级图标
                params.put("userName", reqGiftBean.getUserName());//用户名称
                params.put("sysCode", "SCYT");//系统码
                params.put("rewardAlipayTradeId", CryptUtil.aesEncryptParameter(rewardAlipayTradeId));//支付宝订单号
                params.put("chargeType", chargeType);//支付类型
                params.put("softVersion", CntCenteApp.getAppVersionName());//版本号
                params.put("uploadIp", Constants.IP);//ip地址

                params.put("uploadType", "1");//客户端标识
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/reward/rewardNew";
        YRequest.getInstance().post(context, url, GiftResultBean.class, map, callback);
    }

    /**
     * Sends broadcastId and anchorId with the fixed sysCode and version, plus the current user id
     * from UserInfo.getUser(), which must be non-null; the reply parses into RewardSwitchBean.
     */
    @Override
    public void getRewardSwitch(Context context, final String broadcastId, final String anchorId, CallBack<RewardSwitchBean> callback) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("broadcastId", broadcastId);//节目id
                params.put("anchorId", anchorId);//主播id
                params.put("sysCode", "SCYT");//系统码
                params.put("version", "4.0.0");//版本号
                params.put("userId", UserInfo.getUser().getId());//用户id
            }
        });

        String url = HttpClentLinkNet.BaseAddr + "/reward/getRewardSwitch";
        YRequest.getInstance().post(context, url, RewardSwitchBean.class, map, callback);
    }

    /**
     * Requests the reward total for an anchor, scoped by correlateId and objectType, the same pair
     * the send methods take from ReqGiftBean; no user id is sent.
     */
    @Override
    public void getAnchorAccountSum(Context context, final String anchorId, final String correlateId, final String objectType, CallBack<RewardTotalBean> callback) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("anchorId", anchorId);//主播id
                params.put("correlateId", correlateId);//关联id
                params.put("objectType", objectType);//对象类型
                params.put("sysCode", "SCYT");//系统码
                params.put("version", "4.0.0");//版本号
            }
        });

        String url = HttpClentLinkNet.BaseAddr + "/reward/getAnchorAccountSum";

        YRequest.getInstance().post(context, url, RewardTotalBean.class, map, callback);
    }

    /**
     * Creates a payment order at /reward/createAlipayOrderNo from the gift's cost, id, name, count
     * and chargeType, all sent as plain text, while the send methods encrypt presentCost and
     * presentId; the reply parses into AlipayOrderBean.
     */
    @Override
    public void createGiftOrder(Context context, final String chargeType, final String presentCost, final String presentId, final String presentName, final String presentNum, CallBack<AlipayOrderBean> cb) {
        String url = HttpClentLinkNet.BaseAddr + "/reward/createAlipayOrderNo";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("presentCost", presentCost);
                params.put("presentId", presentId);
                params.put("presentName", presentName);
                params.put("presentNum", presentNum);
                params.put("chargeType", chargeType);
            }
        });
        YRequest.getInstance().post(context, url, AlipayOrderBean.class, map, cb);
    }

    /**
     * Posts alipayId and chargeAmount to a path under /qaserver rather than /reward, parsing only
     * a BaseBean; both values go as given, with no encryption.
     */
    @Override
    public void senRefund(Context context, final String alipayId, final String chargeAmount, CallBack<BaseBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/qaserver/alipayRefund";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("alipayId", alipayId);
                params.put("chargeAmount", chargeAmount);
            }
        });
        YRequest.getInstance().post(context, url, BaseBean.class, map, callBack);
    }
}
