/*
 * Carries the state of one live-room lottery: its id and type, a status code, the anchor running
 * it and the time left.
 */
package com.dravovel.xlyt.Api.topic.bean;

/**
 * A lottery running in a live room.
 */
public class LotteryInfoBean {
    private String lotteryId;
    private String lotteryType;
    // 1 not started, 2 running, 3 drawn
    private String status;
    private String anchorId;
    private String anchorName;
    // seconds
    private long timeLeft;

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getLotteryType() {
        return lotteryType;
    }

    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }

    /**
     * Status is text, so compare it with "2" using equals rather than with the number 2; it is
     * null when never set.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    /**
     * A long count; for example, 125 is 2 minutes and 5 seconds, from 125 / 60 and 125 % 60.
     */
    public long getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }
}
