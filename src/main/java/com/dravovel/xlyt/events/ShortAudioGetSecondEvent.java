/*
 * Carries the short-audio comment being replied to, as a ShortAudioCommentBean.ConBean that stays
 * null until set.
 */
package com.dravovel.xlyt.events;

import com.dravovel.xlyt.Api.shortAudio.ShortAudioCommentBean;

/**
 * 短音频二级评论回复
 */
public class ShortAudioGetSecondEvent {
    private ShortAudioCommentBean.ConBean comment;

    public ShortAudioCommentBean.ConBean getComment() {
        return comment;
    }

    public void setComment(ShortAudioCommentBean.ConBean comment) {
        this.comment = comment;
    }
}
