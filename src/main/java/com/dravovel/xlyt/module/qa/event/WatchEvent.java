/*
 * Carries only the id of the question concerned, which is null until set.
 */
package com.dravovel.xlyt.module.qa.event;

/**
 * 偷听（付费收听）了一个问题
 */
public class WatchEvent {
    private String questionId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
