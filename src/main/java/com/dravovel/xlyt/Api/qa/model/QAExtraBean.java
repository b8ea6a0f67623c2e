/*
 * Plain status holder with no base class; the three int codes read 0 when never set, and 0 means
 * pending for answerStatus, so an unset question reads as awaiting an answer.
 */
package com.dravovel.xlyt.Api.qa.model;

import java.util.List;

/**
 * 问题的状态信息：answerStatus 0待回答 1已回答 2已过期；questionType 1 为向专家提的问题（其余为抢答）；questionStatus 2 为审核不通过
 */
public class QAExtraBean {
    private int answerStatus;
    private int questionStatus;
    /**
     * Any questionType other than 1, including the default 0, falls into the non-expert case.
     */
    private int questionType;
    /**
     * Held as text; this class does no date parsing or comparison.
     */
    private String expireDate;
    private List<QAClassify> classifyList;

    public int getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }

    public int getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(int questionStatus) {
        this.questionStatus = questionStatus;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public List<QAClassify> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<QAClassify> classifyList) {
        this.classifyList = classifyList;
    }
}
