/*
 * Both fields are plain ints, so a field that is never set reads as 0, which matches neither
 * documented tag value.
 */
package com.dravovel.xlyt.Api.comment;

import com.hzlh.sdk.net.BaseBean;

/**
 * 点赞结果：tag 1 为已点赞，-1 为已取消；sum 为点赞总数。
 */
public class PraiseBean extends BaseBean {
    private int tag;
    private int sum;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
