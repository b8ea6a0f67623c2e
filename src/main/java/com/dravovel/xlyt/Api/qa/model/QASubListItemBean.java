/*
 * Describes one entry below a question: its text and creation time, an optional voice clip,
 * attached images, the answering expert's profile fields and the classify tags. Unlike the list
 * beans it does not extend BaseBean.
 */
package com.dravovel.xlyt.Api.qa.model;

import com.dravovel.xlyt.model.ImgListBean;

import java.util.List;

/**
 * 问题下的一条回答或追问：type 1 回答，2 追问，3 追答
 */
public class QASubListItemBean {
    /**
     * An int code; if never set it reads 0, which is none of the three documented kinds.
     */
    private int type;
    private String content;
    private String voiceUrl;
    /**
     * The clip duration is held as text, not a number, so any arithmetic on it needs parsing
     * first.
     */
    private String voiceDuration;
    /**
     * expertId, expertName, expertIcon and intro mirror the same-named fields of
     * QAExpertDetaiBean.ExpertDetail, repeated on each entry.
     */
    private String expertId;
    private String expertName;
    private String expertIcon;
    private String intro;
    /**
     * A single classify name, held alongside the full classifyList of QAClassify tags below.
     */
    private String classifyName;
    private String createTime;
    /**
     * Image entries use the shared ImgListBean type; the list is null until set.
     */
    private List<ImgListBean> imgList;
    private List<QAClassify> classifyList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(String voiceDuration) {
        this.voiceDuration = voiceDuration;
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

    public String getExpertIcon() {
        return expertIcon;
    }

    public void setExpertIcon(String expertIcon) {
        this.expertIcon = expertIcon;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public List<QAClassify> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<QAClassify> classifyList) {
        this.classifyList = classifyList;
    }
}
