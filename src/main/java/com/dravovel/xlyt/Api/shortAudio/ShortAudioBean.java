/*
 * Mutable model of one short audio that combines server data with per-user flags and a local
 * selection flag. Its setters let screens update counts and flags in place after an action,
 * without fetching the item again.
 */
package com.dravovel.xlyt.Api.shortAudio;

import com.dravovel.xlyt.model.AnchorpersonListEntity;
import java.util.List;

/**
 * One short audio: a piece of a minute or so with its picture, anchor, question and counts.
 */
public class ShortAudioBean {
    private String id;
    private String shortAudioName;
    private String shortAudioLogo;
    private String broadcastAddress;
    /**
     * The counts are ints, so a count that is never set reads as 0, not null.
     */
    private int praiseNum;
    private int commentNum;
    // selected while the favourites list is being edited (not sent by the backend)
    private boolean checked;
    // 1 collected by the user
    private int isCollect;
    // 0 no question, 1 question not answered yet, 2 answered
    private int isAnswer;
    /**
     * Null until set, and an item can carry several anchors, so check the size before taking the
     * first.
     */
    private List<AnchorpersonListEntity> anchorpersonList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShortAudioName() {
        return shortAudioName;
    }

    public void setShortAudioName(String shortAudioName) {
        this.shortAudioName = shortAudioName;
    }

    public String getShortAudioLogo() {
        return shortAudioLogo;
    }

    public void setShortAudioLogo(String shortAudioLogo) {
        this.shortAudioLogo = shortAudioLogo;
    }

    public String getBroadcastAddress() {
        return broadcastAddress;
    }

    public void setBroadcastAddress(String broadcastAddress) {
        this.broadcastAddress = broadcastAddress;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    /**
     * isCollect is an int flag, not a boolean, so test it against 1 rather than treating any
     * non-zero value as collected.
     */
    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Check this before fetching a question: 0 means there is none to fetch.
     */
    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public List<AnchorpersonListEntity> getAnchorpersonList() {
        return anchorpersonList;
    }

    public void setAnchorpersonList(List<AnchorpersonListEntity> anchorpersonList) {
        this.anchorpersonList = anchorpersonList;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Nothing else in this class clears the flag, so it stays set until a caller sets it back.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
