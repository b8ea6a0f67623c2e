/*
 * Holds the new comment's id and a review status. status is an int, so 0, which is also the value
 * of a field that is never set, is not the approved state.
 */
package com.dravovel.xlyt.Api.comment;

import com.dravovel.xlyt.model.AppBaseBean;

/**
 * 发表评论结果：id 为新评论的id，status 1 为已通过审核。
 */
public class SendCommentBean extends AppBaseBean {
    private String id;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
