/*
 * Wraps a list of TopicBean under topicInfo, the same name and element type that
 * ColumnResourceBean uses, so the same element handling serves both.
 */
package com.dravovel.xlyt.Api.live.mode;

import com.dravovel.xlyt.Api.topic.bean.TopicBean;
import com.hzlh.sdk.net.BaseBean;
import java.util.List;

/**
 * 话题详情
 */
public class ColumnTopicBean extends BaseBean {
    private List<TopicBean> topicInfo;

    public List<TopicBean> getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(List<TopicBean> topicInfo) {
        this.topicInfo = topicInfo;
    }
}
