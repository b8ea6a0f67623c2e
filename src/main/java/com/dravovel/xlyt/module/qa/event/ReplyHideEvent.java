/*
 * Holds one flag about the collapsed reply box; left unset, it reads false, meaning content was
 * entered.
 */
package com.dravovel.xlyt.module.qa.event;

/**
 * 回复框收起，contentEmpty 表示是否没有输入内容
 */
public class ReplyHideEvent {
    private boolean contentEmpty;

    public boolean isContentEmpty() {
        return contentEmpty;
    }

    public void setContentEmpty(boolean contentEmpty) {
        this.contentEmpty = contentEmpty;
    }
}
