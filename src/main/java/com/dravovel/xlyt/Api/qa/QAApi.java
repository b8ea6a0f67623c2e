/*
 * Implements QADao against the /qaserver endpoints under HttpClentLinkNet.BaseAddr. Each method
 * builds its URL and gets a parameter HashMap from HttpMap.getMap, filling it through an
 * HttpMap.Action where there are arguments. It passes the URL, the map and the response bean class
 * to the YRequest singleton, whose parsed result goes to the caller's CallBack. The classify list,
 * expert list and common settings use GET; the rest use POST. Most values are sent as given, but a
 * few are changed first: two ids are AES-encrypted with CryptUtil, getQADetail asks for a SIGN
 * map, sendQuestionAnswer adds client details, and getExpertQuestion works out its own appUserId
 * from login state.
 */
package com.dravovel.xlyt.Api.qa;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.hzlh.sdk.util.CryptUtil;
import com.dravovel.xlyt.Api.qa.model.AlipayOrderBean;
import com.dravovel.xlyt.Api.qa.model.PayNoticeBean;
import com.dravovel.xlyt.Api.qa.model.QAClassifyListBean;
import com.dravovel.xlyt.Api.qa.model.QAConfigBean;
import com.dravovel.xlyt.Api.qa.model.QADetailBean;
import com.dravovel.xlyt.Api.qa.model.QAExpertDetaiBean;
import com.dravovel.xlyt.Api.qa.model.QAExpertListBean;
import com.dravovel.xlyt.Api.qa.model.QAExpertQuestionListBean;
import com.dravovel.xlyt.Api.qa.model.QARecommendListBean;
import com.dravovel.xlyt.Api.qa.model.QAUserQuestionListBean;
import com.dravovel.xlyt.Api.qa.model.QAUserWatchListBean;
import com.dravovel.xlyt.Api.qa.model.ReplyResultBean;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.homepage.CntCenteApp;

import java.util.HashMap;

public class QAApi implements QADao {
    @Override
    public void getClassifyList(Context context, CallBack<QAClassifyListBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/qaserver/getQquestionClassifyList";
        // No Action is passed, so the request carries only what HttpMap.getMap adds itself; no
        // call-specific parameter is put in.
        HashMap<String, String> map = HttpMap.getMap();
        YRequest.getInstance().get(context, url, QAClassifyListBean.class, map, callBack);
    }

    @Override
    public void getExpertList(Context context, CallBack<QAExpertListBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/qaserver/getExpertInfoList";
        HashMap<String, String> map = HttpMap.getMap();
        YRequest.getInstance().get(context, url, QAExpertListBean.class, map, callBack);
    }
    //专家详情
    @Override
    public void getExpertDetail(Context context, final String expertId, CallBack<QAExpertDetaiBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/qaserver/getExpertDetailInfo";
        // Java requires the anonymous Action to capture only final variables, which is why
        // expertId is declared final.
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("expertId", expertId);
            }
        });
        YRequest.getInstance().post(context, url, QAExpertDetaiBean.class, map, callBack);
    }
    //首页推荐
    @Override
    public void getRecommendList(Context context, final String appUserId, final String classifyId, final String expertId, final String pageIndex, CallBack<QARecommendListBean> callBack) {
        // All four filter values are sent as given; this method supplies no default for an absent
        // classify id, expert id or page.
        String url = HttpClentLinkNet.BaseAddr + "/qaserver/getHomeQuestionList";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("appUserId", appUserId);
                map.put("classifyId", classifyId);
                map.put("expertId",expertId);
                map.put("pageIndex",pageIndex);
            }
        });
        YRequest.getInstance().post(context, url, QARecommendListBean.class, map, callBack);
    }
    //专家Q&A
    @Override
    public void getExpertQuestion(Context context, final String expertId, final String questionStatus, final String pageIndex, CallBack<QAExpertQuestionListBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/qaserver/getMyExpertQuestionList";
        // Starts from the logged-in user's id. The two checks below may replace it, and when both
        // apply, the second one wins.
        String temp = UserInfo.getUser().getId();
        // expertId must not be null here, because equals is called on it.
        if (UserInfo.isExpert()&&expertId.equals(UserInfo.getExpertId())){
            temp = "";//如果是专家登录，并且是在自己的专家页，则清空用户id
        }

        // With no user mode set, Constants.MAC replaces whatever the lines above chose. For
        // example, an expert on their own page sends "", the same expert on another expert's page
        // sends their user id, and with userMode null either page sends MAC.
        if (Constants.userMode == null){

            temp = Constants.MAC;  //未登录时使用默认id
        }
        // Copied into a final local so the Action below can capture the value the branches chose.
        final String appUserId = temp;
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("appUserId",  appUserId);
                map.put("expertId", expertId);
                map.put("questionStatus", questionStatus);
                map.put("pageIndex",pageIndex);
            }
        });
        YRequest.getInstance().post(context, url, QAExpertQuestionListBean.class, map, callBack);
    }

    @Override
    public void getQADetail(Context context, final String appUserId, final String expertId, final String questionId, CallBack<QADetailBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/qaserver/getQuestionDetailInfo";
        // Passes HttpMap.MapType.SIGN to getMap; every other call in this class uses the default
        // map type.
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("appUserId", appUserId);
                map.put("expertId", expertId);
                map.put("questionId", questionId);
            }
        });
        YRequest.getInstance().post(context, url, QADetailBean.class, map, callBack);
    }

    @Override
    public void sendQuestionAnswer(Context context, final String chargeAmount, final String content, final String expertId, final String imgList, final String questionID, final String type, final String userId, final String voice, final String voiceContent, final String voiceDuration, CallBack<ReplyResultBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/qaserver/addQuestionInfoNew";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("chargeAmount", chargeAmount);
                map.put("content", content);
                map.put("expertId", expertId);
                map.put("imgList", imgList);
                map.put("questionID", questionID);
                map.put("type", type);
                // userId is AES-encrypted with CryptUtil before it is sent, so callers pass the
                // plain id; the other caller arguments go out unchanged.
                map.put("userId", CryptUtil.aesEncryptParameter(userId));
                map.put("voice", voice);
                map.put("voiceContent", voiceContent);
                map.put("voiceDuration", voiceDuration);
                // These three values come from the client rather than the caller: the app version
                // name, the address held in Constants.IP and a fixed uploadType.
                map.put("softVersion", CntCenteApp.getAppVersionName());
                map.put("uploadIp", Constants.IP);
                map.put("uploadType", "1");
            }
        });
        YRequest.getInstance().post(context, url, ReplyResultBean.class, map, callBack);
    }

    @Override
    public void getUserQuestion(Context context, final String appUserId, final String pageIndex, CallBack<QAUserQuestionListBean> callBack) {
        // Same shape as getUserWatchQuestion below; only the endpoint and the response bean
        // differ.
        String url = HttpClentLinkNet.BaseAddr + "/qaserver/getMyCommonQuestionList";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("appUserId",appUserId);
                map.put("pageIndex", pageIndex);

            }
        });
        YRequest.getInstance().post(context, url, QAUserQuestionListBean.class, map, callBack);
    }

    @Override
    public void getUserWatchQuestion(Context context, final String appUserId, final String pageIndex, CallBack<QAUserWatchListBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/qaserver/getMyCircuseeQuestionList";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("appUserId",appUserId);
                map.put("pageIndex", pageIndex);
            }
        });
        YRequest.getInstance().post(context, url, QAUserWatchListBean.class, map, callBack);
    }

    @Override
    public void updateExpertInfo(Context context, final String detailIntro, final String expertId, final String intro, CallBack<BaseBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/qaserver/editExpertInfo";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("detailIntro", detailIntro);
                // expertId is encrypted here, while getExpertDetail and the other calls send
                // expertId as given, so callers pass the plain id in every case.
                map.put("expertId", CryptUtil.aesEncryptParameter(expertId));
                map.put("intro", intro);
            }
        });
        YRequest.getInstance().post(context, url, BaseBean.class, map, callBack);
    }

    @Override
    public void rating(Context context, final String appUserId, final String questionID, final String questionType, final String score, CallBack<BaseBean> callBack) {
        // questionType and score are forwarded as strings; this client does no range check on the
        // score.
        String url = HttpClentLinkNet.BaseAddr+"/qaserver/setQuestionScore";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("appUserId",appUserId);
                map.put("questionID", questionID);
                map.put("questionType", questionType);
                map.put("score", score);
            }
        });
        YRequest.getInstance().post(context, url, BaseBean.class, map, callBack);
    }

    @Override
    public void payNotice(Context context, final String answerType, final String appUserId, final String chargeAmount, final String chargeStatus, final String chargeType, final String questionID, CallBack<PayNoticeBean> callBack) {

        // Reports the outcome of a charge. chargeStatus and chargeType are passed through exactly
        // as the caller supplies them. The map is a HashMap, so the order of the puts below has no
        // effect.
        String url = HttpClentLinkNet.BaseAddr + "/qaserver/payQuestionAnswer";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("answerType", answerType);
                map.put("appUserId",appUserId);
                map.put("chargeAmount",chargeAmount);
                map.put("chargeStatus",chargeStatus);
                map.put("questionID", questionID);
                map.put("chargeType", chargeType);

            }
        });
        YRequest.getInstance().post(context, url, PayNoticeBean.class, map, callBack);

    }

    @Override
    public void getQAConfig(Context context, CallBack<QAConfigBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/qaserver/getCommonSetting";
        // The Action adds no parameters, so only getMap's own entries are sent, as in
        // getClassifyList.
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {

            }
        });
        YRequest.getInstance().get(context, url, QAConfigBean.class, map, callBack);
    }

    @Override
    public void createOrder(Context context, final String appUserId, final String chargeAmount, final String expertId, final String questionID, CallBack<AlipayOrderBean> callBack) {
        // Posts the charge amount with the user, expert and question ids; the reply is parsed into
        // an AlipayOrderBean.
        String url = HttpClentLinkNet.BaseAddr + "/qaserver/createAlipayOrderNo";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("appUserId", appUserId);
                map.put("chargeAmount",chargeAmount);
                map.put("expertId", expertId);
                map.put("questionID", questionID);

            }
        });
        YRequest.getInstance().post(context, url, AlipayOrderBean.class, map, callBack);
    }

    //通知变更已读未读状态

    @Override
    public void watchNotice(Context context, final String appUserId, final String questionID, final String watchType, CallBack<BaseBean> callBack) {
        // watchType is forwarded unchanged; this class gives its values no meaning.
        String url = HttpClentLinkNet.BaseAddr+"/qaserver/readAnswerNotice";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("appUserId",appUserId);
                map.put("questionID", questionID);
                map.put("watchType", watchType);
            }
        });
        YRequest.getInstance().post(context, url, BaseBean.class, map, callBack);
    }
}
