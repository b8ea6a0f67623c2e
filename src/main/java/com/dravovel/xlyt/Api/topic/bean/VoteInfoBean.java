/*
 * A plain holder for one vote. Each field has a getter and setter that only store or return it,
 * with no checks and no derived values. Any field never set stays null, or 0 for isVote.
 */
package com.dravovel.xlyt.Api.topic.bean;

import com.dravovel.xlyt.model.ImgListBean;
import java.util.List;

/**
 * A vote set up by an anchor.
 */
public class VoteInfoBean {
    private String id;
    private String title;
    private String columnId;
    private String broadcastingId;
    private String createTime;
    // 1 the user has voted
    private int isVote;
    private List<ImgListBean> imgList;
    /**
     * These are the vote's choices as OptionBean entries. VoteResultBean carries a list of the
     * same OptionBean type, so after a vote its options can be put in place here with setOption.
     */
    private List<OptionBean> option;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getBroadcastingId() {
        return broadcastingId;
    }

    public void setBroadcastingId(String broadcastingId) {
        this.broadcastingId = broadcastingId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * This returns the raw int. Only 1 is given a meaning by the field's comment, so test for 1
     * rather than for any non-zero value.
     */
    public int getIsVote() {
        return isVote;
    }

    public void setIsVote(int isVote) {
        this.isVote = isVote;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public List<OptionBean> getOption() {
        return option;
    }

    public void setOption(List<OptionBean> option) {
        this.option = option;
    }
}
