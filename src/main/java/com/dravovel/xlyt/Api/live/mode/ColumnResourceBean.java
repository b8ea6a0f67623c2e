/*
 * Reports which interactive resources a column currently has, with one field per kind. Votes,
 * topics, campaigns, shopping and adverts are lists. The red packet, welfare and lottery are
 * single objects, and content is an int flag. Unlike most beans in this package it extends
 * AppBaseBean. voteInfo and topicInfo share their element types with ColumnVoteBean and
 * ColumnTopicBean, and welfareInfo shares its type with WelfareResultBean, so code written for
 * those element types can read either response.
 */
package com.dravovel.xlyt.Api.live.mode;

import com.dravovel.xlyt.Api.topic.bean.AdBean;
import com.dravovel.xlyt.Api.topic.bean.CampaignBean;
import com.dravovel.xlyt.Api.topic.bean.LotteryInfoBean;
import com.dravovel.xlyt.Api.topic.bean.RedPaperBean;
import com.dravovel.xlyt.Api.topic.bean.ShopBean;
import com.dravovel.xlyt.Api.topic.bean.TopicBean;
import com.dravovel.xlyt.Api.topic.bean.VoteInfoBean;
import com.dravovel.xlyt.Api.topic.bean.WelfareInfoBean;
import com.dravovel.xlyt.model.AppBaseBean;
import java.util.List;

/**
 * 栏目资源状态：投票、内容、话题、活动、购物、广告、红包、福利和抽奖
 */
public class ColumnResourceBean extends AppBaseBean {
    private List<VoteInfoBean> voteInfo;
    /**
     * Only 1 has a stated meaning; an unset field reads 0 and so does not match it.
     */
    private int content; //1 有内容
    private List<TopicBean> topicInfo;
    private List<CampaignBean> campaignInfo;
    private List<ShopBean> shoppingInfo;
    private List<AdBean> advertInfo;
    /**
     * Red packet, welfare and lottery are single objects rather than lists, and each stays null
     * until set, so callers test for null instead of emptiness.
     */
    private RedPaperBean redGiftBagInfo;
    private WelfareInfoBean welfareInfo;
    private LotteryInfoBean lotteryInfo;

    public List<VoteInfoBean> getVoteInfo() {
        return voteInfo;
    }

    public void setVoteInfo(List<VoteInfoBean> voteInfo) {
        this.voteInfo = voteInfo;
    }

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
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

    public List<ShopBean> getShoppingInfo() {
        return shoppingInfo;
    }

    public void setShoppingInfo(List<ShopBean> shoppingInfo) {
        this.shoppingInfo = shoppingInfo;
    }

    public List<AdBean> getAdvertInfo() {
        return advertInfo;
    }

    public void setAdvertInfo(List<AdBean> advertInfo) {
        this.advertInfo = advertInfo;
    }

    public RedPaperBean getRedGiftBagInfo() {
        return redGiftBagInfo;
    }

    public void setRedGiftBagInfo(RedPaperBean redGiftBagInfo) {
        this.redGiftBagInfo = redGiftBagInfo;
    }

    public WelfareInfoBean getWelfareInfo() {
        return welfareInfo;
    }

    public void setWelfareInfo(WelfareInfoBean welfareInfo) {
        this.welfareInfo = welfareInfo;
    }

    public LotteryInfoBean getLotteryInfo() {
        return lotteryInfo;
    }

    public void setLotteryInfo(LotteryInfoBean lotteryInfo) {
        this.lotteryInfo = lotteryInfo;
    }
}
