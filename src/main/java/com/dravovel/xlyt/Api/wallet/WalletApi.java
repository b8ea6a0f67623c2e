/*
 * Implements WalletDao as a set of requests through the YRequest singleton. These cover scores,
 * recharge packages, recharging, cash and withdrawal history, the withdrawal account, password and
 * submission, and refunds. Each method builds a URL from HttpClentLinkNet.BaseAddr on the spot and
 * fills a parameter map through an HttpMap.Action. It names the bean class for the reply and
 * returns before the CallBack fires. Some maps are built with the SIGN map type and others with
 * the default. Only getScoreRule uses GET.
 */
package com.dravovel.xlyt.Api.wallet;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.hzlh.sdk.util.CryptUtil;
import com.dravovel.xlyt.Api.qa.model.AlipayOrderBean;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

public class WalletApi implements WalletDao {
    @Override
    public void getRechargePackageList(final Context context, final String type, CallBack<VirtualCoinPackageBean> callBack) {
        // The base address is read on each call, so every request uses the value BaseAddr holds at
        // that moment.
        String url = HttpClentLinkNet.BaseAddr + "/reward/getMeatList";
        HashMap<String, String> param = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("type", type);
            }
        });
        YRequest.getInstance().post(context, url, VirtualCoinPackageBean.class, param, callBack);
    }

    @Override
    public void toRecharge(final Context context, final String anchorpersonId,
                           final String appUserId,
                           final String charegeType,
                           final String meatCount,
                           final String meatId,
                           CallBack<AlipayOrderBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/reward/rechargeForAndroid";
        HashMap<String, String> param = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("anchorpersonId", anchorpersonId);
                // Of the five values, only appUserId and meatId pass through
                // CryptUtil.aesEncryptParameter. The other three go out as given.
                map.put("appUserId", CryptUtil.aesEncryptParameter(appUserId));
                map.put("charegeType", charegeType);
                // The fifth argument is sent under the meatMoney key. WalletDao declares that
                // argument as meatMoney.
                map.put("meatMoney", meatCount);
                map.put("meatId", CryptUtil.aesEncryptParameter(meatId));
            }
        });
        // The reply is described as AlipayOrderBean and handed to the typed callback.
        YRequest.getInstance().post(context, url, AlipayOrderBean.class, param, callBack);
    }

    @Override
    public void getScoreRule(Context context, CallBack<ScoreRuleBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/appUser/getIntegralRule";
        HashMap<String, String> param = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> param) {
            }
        });
        // This is the only GET request in the class. Every other method posts.
        YRequest.getInstance().get(context, url, ScoreRuleBean.class, param, callBack);
    }

    @Override
    public void getCashRecord(Context context, final String adminId, final String userId, CallBack<CashRecordBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/appUser/getCashDetailInfo";
        // Built with the SIGN map type. updateAlipayAccount, setWithDrawPwd and submitWithDraw use
        // the same type, and the remaining methods use the default.
        HashMap<String, String> param = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("adminId", adminId);
                // The userId argument is sent under the appUserId key, beside adminId and the
                // fixed version string.
                map.put("appUserId", userId);
                map.put("version","4.0.0");
            }
        });
        YRequest.getInstance().post(context, url, CashRecordBean.class, param, callBack);
    }

    @Override
    public void getWithDrawRecord(Context context, final String adminId, final String userId, CallBack<WithDrawRecordBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/appUser/withdrawalRecords";
        // This uses the default map type, unlike getCashRecord, even though both send the same two
        // ids.
        HashMap<String, String> param = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> param) {
                param.put("appUserId", userId);
                param.put("adminId", adminId);
            }
        });
        YRequest.getInstance().post(context, url, WithDrawRecordBean.class, param, callBack);
    }

    @Override
    public void updateAlipayAccount(Context context, final String alipayAccount,
                                    final String appUserId,
                                    final String realName, CallBack<BaseBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/appUser/updateWithdrawalAccount";
        // The account is sent under the payAccount key, while submitWithDraw sends it as
        // alipayAccount.
        HashMap<String, String> param = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> param) {
                param.put("payAccount", alipayAccount);
                param.put("appUserId", appUserId);
                param.put("realName", realName);
            }
        });
        YRequest.getInstance().post(context, url, BaseBean.class, param, callBack);
    }

    @Override
    public void setWithDrawPwd(Context context,
                               final String appUserId,
                               final String verificationCode,
                               final String oldWithdrawalPass,
                               final String withdrawalPass,
                               final String withdrawalPhone, CallBack<BaseBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/appUser/setWithdrawalPass";
        HashMap<String, String> param = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> param) {
                param.put("appUserId", appUserId);
                param.put("verificationCode", verificationCode);
                // Both the old and new passwords are put as given, without the encryption
                // toRecharge applies to its ids.
                param.put("oldWithdrawalPass", oldWithdrawalPass);
                param.put("withdrawalPass", withdrawalPass);
                param.put("withdrawalPhone", withdrawalPhone);
            }
        });
        YRequest.getInstance().post(context, url, BaseBean.class, param, callBack);
    }

    @Override
    public void submitWithDraw(Context context, final String alipayAccount, final String userId, final String withdrawalCash, CallBack<BaseBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/appUser/addWithdrawalRecord";
        // A signed map carrying the account, the user id and the amount as a string. No check on
        // the amount happens here.
        HashMap<String, String> param = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> param) {
                param.put("alipayAccount", alipayAccount);
                param.put("appUserId", userId);
                param.put("withdrawalCash", withdrawalCash);
            }
        });
        YRequest.getInstance().post(context, url, BaseBean.class, param, callBack);
    }

    @Override
    public void getRefundList(Context context, final String appUserId, final String applyStatus, final String pageIndex, final CallBack<RefundListBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/appUser/iosApplyRefundList";
        HashMap<String, String> param = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> param) {
                param.put("appUserId", appUserId);
                param.put("applyStatus", applyStatus);
                param.put("pageIndex", pageIndex);
                // The page size is fixed at 10000, so pageIndex selects among pages that large.
                param.put("perPage", "10000");
            }
        });
        YRequest.getInstance().post(context, url, RefundListBean.class, param, callBack);
    }

    @Override
    public void requestRefund(Context context, final String appUserId, final String applyType, final String qaId, CallBack<RefundResultBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/appUser/iosApplyRefund";
        HashMap<String, String> param = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> param) {
                param.put("appUserId", appUserId);
                param.put("applyType", applyType);
                param.put("qaId", qaId);
            }
        });
        // The reply is described as RefundResultBean. The request carries the user, the apply type
        // and the qaId unencrypted.
        YRequest.getInstance().post(context, url, RefundResultBean.class, param, callBack);
    }
}
