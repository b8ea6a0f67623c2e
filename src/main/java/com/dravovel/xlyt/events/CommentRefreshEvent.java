/*
 * Holds what a subscriber needs after a comment is sent: an int type, a string tag and the
 * short-audio comment itself.
 */
package com.dravovel.xlyt.events;

import com.dravovel.xlyt.Api.shortAudio.ShortAudioCommentBean;

/**
 * 评论发送后刷新，type 0 为刷新；tag 为 "comment"、"top"、"reply" 等
 */
public class CommentRefreshEvent {
    /**
     * Defaults to 0, so an event posted without setType reads as the refresh case.
     */
    private int type;
    private String tag;
    private ShortAudioCommentBean.ConBean commentBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ShortAudioCommentBean.ConBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(ShortAudioCommentBean.ConBean commentBean) {
        this.commentBean = commentBean;
    }
}
