/*
 * Carries one topic as read back: its id, title, content, column, creation time, praise count and
 * praise state, and its images.
 */
package com.dravovel.xlyt.Api.topic.bean;

import com.dravovel.xlyt.model.ImgListBean;
import java.util.List;

/**
 * A topic set up by an anchor.
 */
public class TopicBean {
    private String id;
    private String title;
    private String content;
    /**
     * Text, like the columnId that the TopicDao calls take, so it can be passed to them as is.
     */
    private String columnId;
    private String createTime;
    /**
     * Named praiseNum here but praiseCount in the comment and song beans, so code shared between
     * them cannot rely on one field name.
     */
    private int praiseNum;
    // 1 praised by the user
    private int isPraise;
    /**
     * A list of ImgListBean here, while TopicDao.createTopic takes imgList as one String, so the
     * shape read back differs from the shape sent.
     */
    private List<ImgListBean> imgList;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }
}
