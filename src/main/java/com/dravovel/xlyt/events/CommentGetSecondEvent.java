/*
 * Carries the second-level comment being replied to, a DetailsBean nested under ConBean; it is
 * null until setSecondComment runs.
 */
package com.dravovel.xlyt.events;

import com.dravovel.xlyt.Api.comment.CommentBean;

/**
 * 点击二级评论回复时发出，携带被回复的评论
 */
public class CommentGetSecondEvent {
    private CommentBean.ConBean.DetailsBean secondComment;

    public CommentBean.ConBean.DetailsBean getSecondComment() {
        return secondComment;
    }

    public void setSecondComment(CommentBean.ConBean.DetailsBean secondComment) {
        this.secondComment = secondComment;
    }
}
