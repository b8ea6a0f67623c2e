package com.dravovel.xlyt.Api.topic.bean;

import com.hzlh.sdk.net.BaseBean;
import java.util.List;

/**
 * Interactions of a programme or live video: votes, topics and campaigns. Screens show the first
 * vote, else the first topic, else the first campaign.
 */
public class TopicVoteBean extends BaseBean {
    private List<VoteInfoBean> voteInfo;
    private List<TopicBean> topicInfo;
    private List<CampaignBean> campaignInfo;

    public List<VoteInfoBean> getVoteInfo() {
        return voteInfo;
    }

    public void setVoteInfo(List<VoteInfoBean> voteInfo) {
        this.voteInfo = voteInfo;
    }

    public List<TopicBean> getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(List<TopicBean> topicInfo) {
        this.topicInfo = topicInfo;
    }

    public List<CampaignBean> getCampaignInfo() {
        return campaignInfo;
    }

    public void setCampaignInfo(List<CampaignBean> campaignInfo) {
        this.campaignInfo = campaignInfo;
    }
}
