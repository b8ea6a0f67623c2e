/*
 * Carries one int code for the dynamic comment view; it is 0 when never set.
 */
package com.dravovel.xlyt.events;

/**
 * 动态评论：1 删除后刷新详情，3 从第一页重新加载，4 加载下一页
 */
public class DynamicCommentEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
