/*
 * Declares the Q&A operations that QAApi implements, covering browsing classifies, experts and
 * questions, asking and answering, rating, payment and read-state notices. Every method returns
 * void and hands its parsed bean to a CallBack, so callers act on results only inside that
 * callback. Ids, page indexes, amounts and flags all travel as Strings, so callers format numbers
 * themselves before calling.
 */
package com.dravovel.xlyt.Api.qa;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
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

/**
 * Implementations decide per method what is sent as given and what is changed first. In QAApi,
 * userId in sendQuestionAnswer and expertId in updateExpertInfo are encrypted, and
 * getExpertQuestion takes no appUserId because it picks one from login state.
 */
public interface QADao {
    //查询问答分类
    void getClassifyList(Context context, CallBack<QAClassifyListBean> callBack);

    //获取专家列表
    void getExpertList(Context context, CallBack<QAExpertListBean> callBack);

    //获取专家详情
    void getExpertDetail(Context context, String expertId, CallBack<QAExpertDetaiBean> callBack);

    //首页推荐问答
    void getRecommendList(Context context, String appUserId, String classifyId, String expertId, String pageIndex, CallBack<QARecommendListBean> callBack);

    //专家首页获取专家问答列表
    void getExpertQuestion(Context context, String expertId, String questionStatus, String pageIndex, CallBack<QAExpertQuestionListBean> callBack);

    //获取问答详情
    void getQADetail(Context context, String appUserId, String expertId, String questionId, CallBack<QADetailBean> callBack);

    //发送提问内容
    void sendQuestionAnswer(Context context, String chargeAmount, String content, String expertId, String imgList, String questionID, String type, String userId, String voice, String voiceContent, String voiceDuration, CallBack<ReplyResultBean> callBack);

    //获取用户提问的问题
    void getUserQuestion(Context context, String appUserId, String pageIndex, CallBack<QAUserQuestionListBean> callBack);

    //获取用户围观的问题
    void getUserWatchQuestion(Context context, String appUserId, String pageIndex, CallBack<QAUserWatchListBean> callBack);

    //专家更新简介
    void updateExpertInfo(Context context, String detailIntro, String expertId, String intro, CallBack<BaseBean> callBack);

    //给问题评分
    void rating(Context context, String appUserId, String questionID, String questionType, String score, CallBack<BaseBean> callBack);

    //付费通知服务器
    void payNotice(Context context, String answerType, String appUserId, String chargeAmount, String chargeStatus, String chargeType, String questionID, CallBack<PayNoticeBean> callBack);

    //获取问问达人通用设置
    void getQAConfig(Context context,CallBack<QAConfigBean> callBack);

    //创建支付宝订单
    void createOrder(Context context,String appUserId,String chargeAmount,String expertId,String questionID,CallBack<AlipayOrderBean> callBack);

    //通知变更已读未读状态
    void watchNotice(Context context,final String appUserId,final String questionID,final String watchType,final CallBack<BaseBean> callBack);
}
