/*
 * Mutable carrier of a count change: type selects the count, answerAccount holds a number and
 * minus holds a flag. Unset fields read 0, 0 and false, so an unset type means the all-questions
 * count.
 */
package com.dravovel.xlyt.module.qa.event;

/**
 * 专家问题数变化：type 0 全部问题数，1 已回答数；minus 为回答数减一
 */
public class AnswerRefreshEvent {
    private int type;
    private int answerAccount;
    private boolean minus;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAnswerAccount() {
        return answerAccount;
    }

    public void setAnswerAccount(int answerAccount) {
        this.answerAccount = answerAccount;
    }

    public boolean isMinus() {
        return minus;
    }

    public void setMinus(boolean minus) {
        this.minus = minus;
    }
}
