/*
 * Holds the three values of a gift comment, read from the JSON in a comment's content. It does not
 * extend BaseBean, so it is parsed from that string, not from a whole reply. presentNum is a
 * String and needs parsing before any arithmetic.
 */
package com.dravovel.xlyt.Api.comment;

/**
 * 送礼评论（contentType 5）的内容，content 中的 JSON。
 */
public class CommentRewordBean {
    private String rewardInfo;
    private String presentIcon;
    private String presentNum;

    public String getRewardInfo() {
        return rewardInfo;
    }

    public void setRewardInfo(String rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public String getPresentIcon() {
        return presentIcon;
    }

    public void setPresentIcon(String presentIcon) {
        this.presentIcon = presentIcon;
    }

    public String getPresentNum() {
        return presentNum;
    }

    public void setPresentNum(String presentNum) {
        this.presentNum = presentNum;
    }
}
