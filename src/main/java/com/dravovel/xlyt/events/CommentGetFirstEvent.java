/*
 * Carries the first-level comment being replied to; the comment stays null until setComment runs.
 */
package com.dravovel.xlyt.events;

import com.dravovel.xlyt.Api.comment.CommentBean;

/**
 * 点击一级评论回复时发出，携带被回复的评论
 */
public class CommentGetFirstEvent {
    private CommentBean.ConBean comment;

    public CommentBean.ConBean getComment() {
        return comment;
    }

    public void setComment(CommentBean.ConBean comment) {
        this.comment = comment;
    }
}
