/*
 * Response of ShortAudioApi.getShortAudioAnswer: three text fields with setters, so a screen can
 * also adjust the result locally.
 */
package com.dravovel.xlyt.Api.shortAudio;

import com.dravovel.xlyt.model.AppBaseBean;

/**
 * Result of answering a short audio's question.
 */
public class ShortAudioAnswerBean extends AppBaseBean {
    /**
     * All three fields are Strings, so an absent value is null rather than zero.
     */
    private String answer;
    private String choseOption;
    private String integralDes;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getChoseOption() {
        return choseOption;
    }

    public void setChoseOption(String choseOption) {
        this.choseOption = choseOption;
    }

    public String getIntegralDes() {
        return integralDes;
    }

    public void setIntegralDes(String integralDes) {
        this.integralDes = integralDes;
    }
}
