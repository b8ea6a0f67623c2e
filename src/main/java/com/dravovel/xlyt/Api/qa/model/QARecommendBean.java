/*
 * Carries one recommended question: the question id, text and creation time, an app user id, the
 * expert's id, name, icon and intro, a category, voice data (URL, duration and content), a watch
 * count, attached images, a nested list of QASubListItemBean items and fee fields. Unlike
 * QAExpertBean, it gives its lists no default and stores null as passed, so imgList and qaList may
 * be null and readers must check them. Further fields are inherited from QAExtraBean.
 */
package com.dravovel.xlyt.Api.qa.model;

import com.dravovel.xlyt.model.ImgListBean;

import java.util.List;

public class QARecommendBean extends QAExtraBean {

    /**
     * Stored with a V suffix but exposed as getChargeAmount/setChargeAmount, in the same way as
     * minChargeV below.
     */
    private long chargeAmountV;
    private String classifyId;
    private String classifyName;
    private String content;
    private String createTime;
    /**
     * enableView, isFee and expertDelStatus are int codes that this class stores and returns
     * unchanged; nothing here interprets their values.
     */
    private int enableView;
    private String expertIcon;
    private String expertId;
    private String expertName;
    private String intro;
    private String questionId;
    private String voiceContent;
    /**
     * The duration is kept as a String, so any arithmetic on it needs the caller to parse it
     * first.
     */
    private String voiceDuration;
    private String voiceUrl;
    private int watchNum;
    /**
     * Has no initial value: it stays null until setImgList is called, and setImgList(null) sets it
     * back to null.
     */
    private List<ImgListBean> imgList;
    private List<QASubListItemBean> qaList;

    private int isFee;
    private long minChargeV;

    private int expertDelStatus;

    private String appUserId;


    public long getChargeAmount() {
        return chargeAmountV;
    }

    public void setChargeAmount(long chargeAmountV) {
        this.chargeAmountV = chargeAmountV;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getEnableView() {
        return enableView;
    }

    public void setEnableView(int enableView) {
        this.enableView = enableView;
    }

    public String getExpertIcon() {
        return expertIcon;
    }

    public void setExpertIcon(String expertIcon) {
        this.expertIcon = expertIcon;
    }

    public String getExpertId() {
        return expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getVoiceContent() {
        return voiceContent;
    }

    public void setVoiceContent(String voiceContent) {
        this.voiceContent = voiceContent;
    }

    public String getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(String voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    /**
     * Stores the given list itself, null included, so later edits to the caller's list show
     * through this bean.
     */
    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public List<QASubListItemBean> getQaList() {
        return qaList;
    }

    public void setQaList(List<QASubListItemBean> qaList) {
        this.qaList = qaList;
    }

    public int getIsFee() {
        return isFee;
    }

    public void setIsFee(int isFee) {
        this.isFee = isFee;
    }

    public long getMinCharge() {
        return minChargeV;
    }

    public void setMinCharge(long minChargeV) {
        this.minChargeV = minChargeV;
    }


    public int getExpertDelStatus() {
        return expertDelStatus;
    }

    public void setExpertDelStatus(int expertDelStatus) {
        this.expertDelStatus = expertDelStatus;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }
}
